/*
 * Public record: EcuName, an OverallSts_Enum byte and a percent Progress byte.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class ECUChipDownloadSts_Struct {
    public String EcuName = new String();
    public byte OverallSts; // OverallSts_Enum
    public byte Progress; // percent
}
