/*
 * Public record: EcuName string plus FlashResult_1st_Enum and FlashErrorCode_Enum bytes.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class ECUChipFlashResultNotify_Struct {
    public String EcuName = new String();
    public byte FlashResult; // FlashResult_1st_Enum
    public byte FlashErrorCode; // FlashErrorCode_Enum
}
