/*
 * Broken-down clock: short Year, byte fields Month through Second, and a TimeZone_Enum byte.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

public final class SystemClock_Struct {
    public short Year;
    public byte Month;
    public byte Day;
    public byte Hour;
    public byte Minute;
    public byte Second;
    public byte TimeZone; // TimeZone_Enum
}
