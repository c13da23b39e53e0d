/*
 * Single public byte HVACAuto holding an HVACAuto_Enum code, unchecked.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACAutoCtrl_Struct {
    public byte HVACAuto; // HVACAuto_Enum
}
