/*
 * Public record: FlashResult_1st_Enum and FlashResult_2nd_Enum bytes plus a Version string.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class FinalFlashResultNotify_Struct {
    public byte FlashResult; // FlashResult_1st_Enum
    public byte FlashResultDetail; // FlashResult_2nd_Enum
    public String Version = new String();
}
