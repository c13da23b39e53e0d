/*
 * Two public DfstSw_Enum bytes, FrontDfstSw and RearDfstSw, with no behaviour.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class DfstSwSts_Struct {
    public byte FrontDfstSw; // DfstSw_Enum
    public byte RearDfstSw; // DfstSw_Enum
}
