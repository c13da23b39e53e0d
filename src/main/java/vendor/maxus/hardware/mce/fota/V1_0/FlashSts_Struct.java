/*
 * Public record: a FlashResult_1st_Enum byte and a Progress byte in percent.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class FlashSts_Struct {
    public byte FlashResult; // FlashResult_1st_Enum
    public byte Progress; // percent
}
