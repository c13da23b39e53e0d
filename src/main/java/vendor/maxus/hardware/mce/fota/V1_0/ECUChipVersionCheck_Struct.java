/*
 * Three public strings, EcuName, SoftwareVersion and HardwareVersion, each starting empty rather
 * than null.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class ECUChipVersionCheck_Struct {
    public String EcuName = new String();
    public String SoftwareVersion = new String();
    public String HardwareVersion = new String();
}
