// Stand-in for the FOTA update service's HIDL interface: only the members SoaFotaUpdateManager calls.
package vendor.maxus.hardware.mce.fota.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import standin.HidlServiceStandIn;

public interface IhFotaUpdateService {
    /**
     * Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for the service to register.
     */
    static IhFotaUpdateService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhFotaUpdateService.class);
    }

    void OfferService(long code) throws RemoteException;
    void ECUVersionCheckCtrl(ArrayList<ECUChipVersionCheck_Struct> response) throws RemoteException;
    void NeedBackupFileCheckCtrl(ArrayList<NeedBackupFile_Struct> response) throws RemoteException;
    void DownloadCtrl(byte response) throws RemoteException;
    void UpgradeHandleCtrl(byte response) throws RemoteException;
    void FlashCtrl(byte response) throws RemoteException;
    void ECUDownloadSts(ArrayList<ECUChipDownloadSts_Struct> status) throws RemoteException;
    void FlashSts(FlashSts_Struct status) throws RemoteException;
    void ECUFlashResultNotify(ArrayList<ECUChipFlashResultNotify_Struct> notification) throws RemoteException;
    void registerAllCallback(IhFOTAUpdateCallBack listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
