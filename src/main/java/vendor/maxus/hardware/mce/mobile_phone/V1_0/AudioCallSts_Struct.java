/*
 * Public record: int CallID, a CallState_Enum byte, and PhoneNumber, empty by default.
 */
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

public final class AudioCallSts_Struct {
    public int CallID;
    public byte CallState; // CallState_Enum
    public String PhoneNumber = new String();
}
