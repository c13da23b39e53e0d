package vendor.maxus.hardware.mce.usb_up.V1_0;

public final class UsbSftpStatus_Struct {
    public byte SftpStatus; // 1 when the SFTP server runs
    public String RootPath = new String();
}
