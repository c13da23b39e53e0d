/*
 * Single public byte HVACAuto holding an HVACAuto_Enum code, as in HVACAutoCtrl_Struct.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACAutoSts_Struct {
    public byte HVACAuto; // HVACAuto_Enum
}
