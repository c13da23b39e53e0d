/*
 * Single public byte HVACBlwrLvl, an HVACBlwrLvl_Enum code; the example sets 4.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACBlwrLvlCtrl_Struct {
    public byte HVACBlwrLvl; // HVACBlwrLvl_Enum
}
