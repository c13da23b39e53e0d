/*
 * Public record: an OverallSts_Enum byte and a Progress byte in percent.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class OverallDownloadSts_Struct {
    public byte OverallSts; // OverallSts_Enum
    public byte Progress; // percent
}
