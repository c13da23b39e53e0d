/*
 * Same two enum bytes as HVACAirMdCtrl_Struct, public and unchecked.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACAirMdSts_Struct {
    public byte HVACAirMd; // HVACAirMd_Enum
    public byte HVACRearAirMd; // HVACRearAirMd_Enum
}
