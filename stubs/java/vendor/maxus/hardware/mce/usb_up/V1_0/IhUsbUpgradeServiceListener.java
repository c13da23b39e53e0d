// Stand-in for the HIDL listener SoaUsbUpManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.usb_up.V1_0;

import android.os.RemoteException;

public interface IhUsbUpgradeServiceListener {
    void UsbDownUploadProgessEvent(UsbDownUploadProgess_Struct UsbDownUploadProgess) throws RemoteException;
    void UsbSftpStatusEvent(UsbSftpStatus_Struct UsbSftpStatus) throws RemoteException;
    void UsbUpgradeProgressEvent(short ExtErrFlg) throws RemoteException;
    void UsbUpgradeResultEvent(String Pagename) throws RemoteException;
    void UsbUpgradeStateEvent(String Pagename) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder.
     */
    abstract class Stub implements IhUsbUpgradeServiceListener {
    }
}
