/*
 * Two public strings, NewVersion and Description, each starting empty rather than null.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class FOTADescriptionNotify_Struct {
    public String NewVersion = new String();
    public String Description = new String();
}
