/*
 * Two public strings, HWVersion and SWVersion, each starting empty rather than null.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

public final class VersionInfo_Struct {
    public String HWVersion = new String();
    public String SWVersion = new String();
}
