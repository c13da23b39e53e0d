// Stand-in for the FOTA update service's HIDL callback: the requests SoaFotaUpdateManager overrides.
package vendor.maxus.hardware.mce.fota.V1_0;

import android.os.RemoteException;

import java.util.ArrayList;

public interface IhFOTAUpdateCallBack {
    void onECUVersionCheckCtrl(long request) throws RemoteException;
    void onNeedBackupFileCheckCtrl(ArrayList<NeedBackupFile_Struct> request) throws RemoteException;
    void onDownloadCtrl(DownloadCtrlReq_Struct request) throws RemoteException;
    void onUpgradeHandleCtrl(byte request) throws RemoteException;
    void onFlashCtrl(byte request) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder.
     */
    abstract class Stub implements IhFOTAUpdateCallBack {
    }
}
