/*
 * Three public strings, EcuName, Version and Description, each starting empty.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class FotaDescriptionInfo_Struct {
    public String EcuName = new String();
    public String Version = new String();
    public String Description = new String();
}
