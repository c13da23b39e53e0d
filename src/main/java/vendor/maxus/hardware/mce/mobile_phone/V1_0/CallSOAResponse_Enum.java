/*
 * Names the result byte that a server returns for a client request in the phone service:
 * acceptance or one of four rejection reasons. toString maps an exact result to its name with an
 * unsigned hex fallback. dumpBitfield treats the byte as bits and always starts with
 * "RequestAccepted" because that code is zero.
 */
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

import java.util.ArrayList;

    /*
    * 电话 中，客户端Request --- 服务端Response消息的 result 枚举
    */
public final class CallSOAResponse_Enum {
    public static final byte RequestAccepted                = 0;//请求被确认  
    public static final byte RequestRejected_parameter_not_enough  = 1;//请求被拒绝:请求参数长度不足 
    public static final byte RequestRejected_in_FOTA        = 2;//请求被拒绝:在FOTA刷写中 
    public static final byte RequestRejected_in_Call        = 3;//请求被拒绝:在通话中 
    public static final byte RequestRejected_Call_Module_Fault  = 4;//请求被拒绝:拨号模块故障 

    /**
     * Returns on the first equal constant; a result outside 0 to 4, such as 5, comes back as
     * "0x5".
     */
    public static final String toString(byte o) {
        if (o == RequestAccepted) {
            return "RequestAccepted";
        }
        if (o == RequestRejected_parameter_not_enough) {
            return "RequestRejected_parameter_not_enough";
        }
        if (o == RequestRejected_in_FOTA) {
            return "RequestRejected_in_FOTA";
        }
        if (o == RequestRejected_in_Call) {
            return "RequestRejected_in_Call";
        }
        if (o == RequestRejected_Call_Module_Fault) {
            return "RequestRejected_Call_Module_Fault";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0x0;
        // Zero has no bits to test, so this name heads every result, including the output for an
        // input of 0.
        list.add("RequestAccepted"); // RequestAccepted == 0
        if ((o & RequestRejected_parameter_not_enough) == RequestRejected_parameter_not_enough) {
            list.add("RequestRejected_parameter_not_enough");
            flipped |= RequestRejected_parameter_not_enough;
        }
        if ((o & RequestRejected_in_FOTA) == RequestRejected_in_FOTA) {
            list.add("RequestRejected_in_FOTA");
            flipped |= RequestRejected_in_FOTA;
        }
        if ((o & RequestRejected_in_Call) == RequestRejected_in_Call) {
            list.add("RequestRejected_in_Call");
            flipped |= RequestRejected_in_Call;
        }
        if ((o & RequestRejected_Call_Module_Fault) == RequestRejected_Call_Module_Fault) {
            list.add("RequestRejected_Call_Module_Fault");
            flipped |= RequestRejected_Call_Module_Fault;
        }
        // Leftover bits are masked, narrowed back to a byte and printed unsigned; for example,
        // 0x08 gives "RequestAccepted | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

}
