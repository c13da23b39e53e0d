/*
 * Public record: a NetType_Enum byte and an Operator string, empty by default.
 */
package vendor.maxus.hardware.mce.mobile_net.V1_0;

public final class NetType_Struct {
    public byte NetType; // NetType_Enum
    public String Operator = new String();
}
