/*
 * Single public byte HVACBlwrLvlupdown holding an HVACBlwrLvlupdown_Enum code, unchecked.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACBlwrLvlUpDownCtrl_Struct {
    public byte HVACBlwrLvlupdown; // HVACBlwrLvlupdown_Enum
}
