/*
 * Public record: NewVersion string and PackageSize in bytes, capped by int range.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class DownloadCtrlReq_Struct {
    public String NewVersion = new String();
    public int PackageSize; // bytes
}
