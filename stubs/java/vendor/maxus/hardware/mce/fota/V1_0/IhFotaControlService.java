// Stand-in for the FOTA control service's HIDL interface: only the members SoaFotaControlManager calls.
package vendor.maxus.hardware.mce.fota.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import standin.HidlServiceStandIn;

public interface IhFotaControlService {
    /**
     * The retry flag is ignored and the call goes to HidlServiceStandIn.lookup; in HIDL's
     * generated Java, retry true makes getService wait until the service registers.
     */
    static IhFotaControlService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhFotaControlService.class);
    }

    void FOTAStsQueryCtrl(FOTAStsQueryCtrlCallback callback) throws RemoteException;
    void FOTAHMIDisplayNotifyRes(byte FOTAHMIDisplayNotifyResReq) throws RemoteException;
    void FOTAUserConfirmCtrl(byte FOTAUserConfirmCtrlReq, FOTAUserConfirmCtrlCallback callback) throws RemoteException;
    void AppointFlashTimeCtrl(AppointFlash_Struct AppointFlashTimeCtrlReq, AppointFlashTimeCtrlCallback callback) throws RemoteException;
    void MajorVersionQueryCtrl(MajorVersionQueryCtrlCallback callback) throws RemoteException;
    void FotaDescriptionInfo_Field(FotaDescriptionInfo_FieldCallback callback) throws RemoteException;
    void IcgmLinkCtrl(IcgmLinkCtrlCallback callback) throws RemoteException;
    byte FOTAStsQueryCtrlAsync(IhFotaControlCallBack listener) throws RemoteException;
    byte FOTAUserConfirmCtrlAsync(IhFotaControlCallBack listener, byte FOTAUserConfirmCtrlReq) throws RemoteException;
    byte AppointFlashTimeCtrlAsync(IhFotaControlCallBack listener, AppointFlash_Struct AppointFlashTimeCtrlReq) throws RemoteException;
    byte MajorVersionQueryCtrlAsync(IhFotaControlCallBack listener) throws RemoteException;
    byte FotaDescriptionInfo_FieldAsync(IhFotaControlCallBack listener) throws RemoteException;
    byte IcgmLinkCtrlAsync(IhFotaControlCallBack listener) throws RemoteException;
    void registerAllCallback(IhFotaControlCallBack listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;

    interface FOTAStsQueryCtrlCallback {
        void onValues(ShowFOTASts_Struct FOTAStsQueryCtrlRes);
    }

    interface FOTAUserConfirmCtrlCallback {
        void onValues(byte FOTAUserConfirmCtrlRes);
    }

    interface AppointFlashTimeCtrlCallback {
        void onValues(byte AppointFlashTimeCtrlRes);
    }

    interface MajorVersionQueryCtrlCallback {
        void onValues(String MajorVersionQueryCtrlRes);
    }

    interface FotaDescriptionInfo_FieldCallback {
        void onValues(ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo);
    }

    interface IcgmLinkCtrlCallback {
        void onValues(byte LinkSts);
    }
}
