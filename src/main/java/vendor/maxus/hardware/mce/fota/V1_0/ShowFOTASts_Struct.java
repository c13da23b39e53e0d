/*
 * Public record: an OverallSts_Enum byte and a NewVersion string, empty by default.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class ShowFOTASts_Struct {
    public byte OverallSts; // OverallSts_Enum
    public String NewVersion = new String();
}
