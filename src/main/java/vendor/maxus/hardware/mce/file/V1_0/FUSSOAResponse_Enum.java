/*
 * Holds the one-byte reply codes for a request: acceptance, several rejection reasons and an
 * undefined error. It also turns a code into text for logging. toString picks the single name
 * equal to the byte. dumpBitfield tests each nonzero constant as a bit mask and joins the matches
 * with " | ". Neither method rejects input; any byte yields a string, with unmatched bits in hex.
 */
package vendor.maxus.hardware.mce.file.V1_0;

import java.util.ArrayList;

/**
 * The codes are plain byte constants rather than a Java enum, so they compare with == against byte
 * fields directly.
 */
public final class FUSSOAResponse_Enum {
    public static final byte RequestAccepted = (byte) 0;

    public static final byte RequestRejected_parameter_not_enough = (byte) 1;

    public static final byte RequestRejected_not_login_TSP = (byte) 2;

    public static final byte RequestRejected_in_FOTA = (byte) 3;

    public static final byte RequestRejected_request_in_process = (byte) 4;

    public static final byte undefined_error = (byte) 5;

    /**
     * The comparison is exact, so a value that is not a constant, such as 6, prints as "0x6" and
     * is not split into parts.
     */
    public static final String toString(byte o) {
        if (o == RequestAccepted) {
            return "RequestAccepted";
        }
        if (o == RequestRejected_parameter_not_enough) {
            return "RequestRejected_parameter_not_enough";
        }
        if (o == RequestRejected_not_login_TSP) {
            return "RequestRejected_not_login_TSP";
        }
        if (o == RequestRejected_in_FOTA) {
            return "RequestRejected_in_FOTA";
        }
        if (o == RequestRejected_request_in_process) {
            return "RequestRejected_request_in_process";
        }
        if (o == undefined_error) {
            return "undefined_error";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        // RequestAccepted is 0 and cannot be found by masking, so it is listed for every input; o
        // = 0 yields only "RequestAccepted".
        list.add("RequestAccepted");
        if ((o & RequestRejected_parameter_not_enough) == RequestRejected_parameter_not_enough) {
            list.add("RequestRejected_parameter_not_enough");
            flipped |= RequestRejected_parameter_not_enough;
        }
        if ((o & RequestRejected_not_login_TSP) == RequestRejected_not_login_TSP) {
            list.add("RequestRejected_not_login_TSP");
            flipped |= RequestRejected_not_login_TSP;
        }
        if ((o & RequestRejected_in_FOTA) == RequestRejected_in_FOTA) {
            list.add("RequestRejected_in_FOTA");
            flipped |= RequestRejected_in_FOTA;
        }
        if ((o & RequestRejected_request_in_process) == RequestRejected_request_in_process) {
            list.add("RequestRejected_request_in_process");
            flipped |= RequestRejected_request_in_process;
        }
        // undefined_error is 5, which shares bits with 1 and 4. So o = 5 lists
        // RequestRejected_parameter_not_enough, RequestRejected_request_in_process and
        // undefined_error after RequestAccepted, with no hex remainder.
        if ((o & undefined_error) == undefined_error) {
            list.add("undefined_error");
            flipped |= undefined_error;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
