/*
 * One public FileName string, starting empty rather than null, with no logic.
 */
package vendor.maxus.hardware.mce.usb_up.V1_0;

public final class FileTransfer_Struct {
    public String FileName = new String();
}
