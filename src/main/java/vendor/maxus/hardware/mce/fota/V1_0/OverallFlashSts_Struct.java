/*
 * Same layout as FlashSts_Struct: FlashResult_1st_Enum byte and percent Progress.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class OverallFlashSts_Struct {
    public byte FlashResult; // FlashResult_1st_Enum
    public byte Progress; // percent
}
