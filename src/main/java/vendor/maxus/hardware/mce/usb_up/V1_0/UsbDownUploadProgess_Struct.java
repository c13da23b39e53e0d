/*
 * Public record: FileName, a percent Progress byte and a FileTransferResponse_Enum Result byte.
 */
package vendor.maxus.hardware.mce.usb_up.V1_0;

public final class UsbDownUploadProgess_Struct {
    public String FileName = new String();
    public byte Progress; // percent
    public byte Result; // FileTransferResponse_Enum
}
