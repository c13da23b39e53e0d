// Stand-in for the FOTA control service's HIDL callback: the events SoaFotaControlManager overrides.
package vendor.maxus.hardware.mce.fota.V1_0;

import android.os.RemoteException;

import java.util.ArrayList;

public interface IhFotaControlCallBack {
    void ShowFOTASts(ShowFOTASts_Struct ShowFOTASts) throws RemoteException;
    void FOTAHMIDisplayNotify(byte FOTAHMIDisplayNotify) throws RemoteException;
    void FOTADescriptionNotify(FOTADescriptionNotify_Struct FOTADescriptionNotify) throws RemoteException;
    void OverallDownloadSts(OverallDownloadSts_Struct OverallDownloadSts) throws RemoteException;
    void FOTAFlashReminderNotify(FOTAFlashReminderNotify_Struct FOTAFlashReminderNotify) throws RemoteException;
    void FlashConditionSts(FlashConditionSts_Struct FlashConditionSts) throws RemoteException;
    void ShowFOTACountDownNotify(byte ShowFOTACountDownNotify) throws RemoteException;
    void AppointFlashResultNotify(byte AppointFlashResultNotify) throws RemoteException;
    void OverallFlashSts(OverallFlashSts_Struct OverallFlashSts) throws RemoteException;
    void FinalFlashResultNotify(FinalFlashResultNotify_Struct FinalFlashResultNotify) throws RemoteException;
    void NotificationReminderNotify(NotificationReminder_Struct NotificationReminderNotify) throws RemoteException;
    void FotaDescriptionInfo_Field(ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo) throws RemoteException;
    void IcgmLinkNotify(byte LinkSts) throws RemoteException;
    void onFOTAStsQueryCtrl(ShowFOTASts_Struct FOTAStsQueryCtrlRes) throws RemoteException;
    void onFOTAUserConfirmCtrl(byte FOTAUserConfirmCtrlRes) throws RemoteException;
    void onAppointFlashTimeCtrl(byte AppointFlashTimeCtrlRes) throws RemoteException;
    void onMajorVersionQueryCtrl(String MajorVersionQueryCtrlRes) throws RemoteException;
    void onFotaDescriptionInfo_Field(ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo) throws RemoteException;
    void onIcgmLinkCtrl(byte LinkSts) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder, which lets the callback
     * be passed across binder.
     */
    abstract class Stub implements IhFotaControlCallBack {
    }
}
