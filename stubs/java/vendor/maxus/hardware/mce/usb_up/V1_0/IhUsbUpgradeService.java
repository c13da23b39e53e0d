// Stand-in for the HIDL interface SoaUsbUpManager binds: only the members it calls.
package vendor.maxus.hardware.mce.usb_up.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhUsbUpgradeService {
    /**
     * Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for registration.
     */
    static IhUsbUpgradeService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhUsbUpgradeService.class);
    }

    byte UsbUpgradeActive(UsbSftpStatus_Struct req) throws RemoteException;
    byte UsbUpgradeAccess(UsbUpgradeAccess_Struct req) throws RemoteException;
    byte UsbUpgradeInactive() throws RemoteException;
    byte UsbUpgradeUpload(FileTransfer_Struct req) throws RemoteException;
    byte UsbLogDownload(FileTransfer_Struct req) throws RemoteException;
    byte UsbStartUpgrade(String req) throws RemoteException;
    void listen(int eventname) throws RemoteException;
    void unlisten(int eventname) throws RemoteException;
    void setenv(IhUsbUpgradeServiceListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
