/*
 * Single public byte HVACOnOff, an HVACOnOff_Enum code the example prints by name.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACOnOffSts_Struct {
    public byte HVACOnOff; // HVACOnOff_Enum
}
