/*
 * Single public byte HVACBlwrLvl typed as HVACBlwrLvlSts_Enum, not HVACBlwrLvl_Enum.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACBlwrLvlSts_Struct {
    public byte HVACBlwrLvl; // HVACBlwrLvlSts_Enum
}
