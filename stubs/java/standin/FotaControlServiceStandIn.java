// Stand-in for the head unit's FOTA control service: keeps the installed and offered versions, the
// download and the flash conditions, answers queries and user decisions from them and reports the
// download and flash to the registered callback.
package standin;

import java.util.ArrayList;
import java.util.List;

import vendor.maxus.hardware.mce.fota.V1_0.AppointFlash_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FOTADescriptionNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FOTAFlashReminderNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FinalFlashResultNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FlashConditionSts_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.FlashConditionSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FlashResult_1st_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.FlashResult_2nd_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.FotaDescriptionInfo_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.IhFotaControlCallBack;
import vendor.maxus.hardware.mce.fota.V1_0.IhFotaControlService;
import vendor.maxus.hardware.mce.fota.V1_0.NotificationReminder_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallDownloadSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallFlashSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallSts_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.Response_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.ShowFOTASts_Struct;

public class FotaControlServiceStandIn extends HidlServiceStandIn<IhFotaControlCallBack> implements IhFotaControlService {
    public static final byte USER_CONFIRM = 1;
    public static final byte USER_DECLINE = 2;

    private String mMajorVersion;
    private String mNewVersion = "";
    private ArrayList<FotaDescriptionInfo_Struct> mDescriptions = new ArrayList<>();
    private byte mOverallSts = OverallSts_Enum.CheckSuccess;
    private FlashConditionSts_Struct mConditions = new FlashConditionSts_Struct();
    private byte mIcgmLink;
    private byte mHmiDisplayAnswer;

    public static FotaControlServiceStandIn start(String majorVersion) {
        FotaControlServiceStandIn service = new FotaControlServiceStandIn();
        service.mMajorVersion = majorVersion;
        service.setFlashConditions(FlashConditionSts_Enum.Met);
        register(IhFotaControlService.class, service);
        return service;
    }

    /** Sets every flash precondition to the given FlashConditionSts_Enum value and reports them. */
    public void setFlashConditions(byte sts) {
        FlashConditionSts_Struct c = new FlashConditionSts_Struct();
        c.Voltage = c.PowerMode = c.Gear = c.Brake = c.Speed = c.EngineRunActive = c.BatteryCapacity
                = c.OilMass = c.PropulsionSystemActive = sts;
        mConditions = c;
        send(mListener, l -> l.FlashConditionSts(c));
    }

    private boolean conditionsMet() {
        FlashConditionSts_Struct c = mConditions;
        for (byte sts : new byte[] {c.Voltage, c.PowerMode, c.Gear, c.Brake, c.Speed, c.EngineRunActive,
                c.BatteryCapacity, c.OilMass, c.PropulsionSystemActive}) {
            if (sts != FlashConditionSts_Enum.Met) {
                return false;
            }
        }
        return true;
    }

    /** The back end offers a new version: the download starts. */
    public void offerUpdate(String newVersion, List<FotaDescriptionInfo_Struct> descriptions) {
        mNewVersion = newVersion;
        mDescriptions = new ArrayList<>(descriptions);
        mOverallSts = OverallSts_Enum.InTheDownload;
        FOTADescriptionNotify_Struct notify = new FOTADescriptionNotify_Struct();
        notify.NewVersion = newVersion;
        StringBuilder text = new StringBuilder();
        for (FotaDescriptionInfo_Struct info : descriptions) {
            text.append(info.EcuName).append(": ").append(info.Description).append('\n');
        }
        notify.Description = text.toString().trim();
        send(mListener, l -> l.FOTADescriptionNotify(notify));
        send(mListener, l -> l.FotaDescriptionInfo_Field(mDescriptions));
        send(mListener, l -> l.ShowFOTASts(status()));
    }

    /** The download of the offered version has reached progress percent. */
    public void downloadProgress(int progress) {
        if (progress >= 100) {
            mOverallSts = OverallSts_Enum.DownloadSuccessful;
        }
        OverallDownloadSts_Struct sts = new OverallDownloadSts_Struct();
        sts.OverallSts = mOverallSts;
        sts.Progress = (byte) Math.min(progress, 100);
        send(mListener, l -> l.OverallDownloadSts(sts));
    }

    /** The gateway link comes up (1) or goes down (0). */
    public void setIcgmLink(byte linkSts) {
        mIcgmLink = linkSts;
        send(mListener, l -> l.IcgmLinkNotify(linkSts));
    }

    /** The HMI is asked to show a FOTA notice; the app answers with FOTAHMIDisplayNotifyRes. */
    public void hmiDisplayNotify(byte notify) {
        send(mListener, l -> l.FOTAHMIDisplayNotify(notify));
    }

    /** The app's answer to the last HMI display notice. */
    public byte hmiDisplayAnswer() {
        return mHmiDisplayAnswer;
    }

    /** The user is reminded that flashing newVersion takes flashDuration minutes. */
    public void flashReminder(String newVersion, int flashDuration) {
        FOTAFlashReminderNotify_Struct reminder = new FOTAFlashReminderNotify_Struct();
        reminder.NewVersion = newVersion;
        reminder.FlashDuration = flashDuration;
        send(mListener, l -> l.FOTAFlashReminderNotify(reminder));
    }

    /** The flash count-down is shown. */
    public void countDown(byte countDown) {
        send(mListener, l -> l.ShowFOTACountDownNotify(countDown));
    }

    /** The user is sent a reminder of reminderType with content. */
    public void notificationReminder(byte reminderType, String content) {
        NotificationReminder_Struct reminder = new NotificationReminder_Struct();
        reminder.ReminderType = reminderType;
        reminder.Content = content;
        send(mListener, l -> l.NotificationReminderNotify(reminder));
    }

    private ShowFOTASts_Struct status() {
        ShowFOTASts_Struct sts = new ShowFOTASts_Struct();
        sts.OverallSts = mOverallSts;
        sts.NewVersion = mNewVersion;
        return sts;
    }

    private byte confirm(byte req) {
        if (req == USER_DECLINE) {
            return Response_Enum.Accepted;
        }
        if (req != USER_CONFIRM) {
            return Response_Enum.Rejected;
        }
        if (mOverallSts != OverallSts_Enum.DownloadSuccessful || !conditionsMet()) {
            return Response_Enum.PreconditionsNotMet;
        }
        for (byte result : new byte[] {FlashResult_1st_Enum.InTheFlash, FlashResult_1st_Enum.FlashSuccess}) {
            OverallFlashSts_Struct sts = new OverallFlashSts_Struct();
            sts.FlashResult = result;
            sts.Progress = (byte) (result == FlashResult_1st_Enum.FlashSuccess ? 100 : 0);
            send(mListener, l -> l.OverallFlashSts(sts));
        }
        mMajorVersion = mNewVersion;
        mNewVersion = "";
        mOverallSts = OverallSts_Enum.CheckSuccess;
        FinalFlashResultNotify_Struct fin = new FinalFlashResultNotify_Struct();
        fin.FlashResult = FlashResult_1st_Enum.FlashSuccess;
        fin.FlashResultDetail = FlashResult_2nd_Enum.FlashSuccess;
        fin.Version = mMajorVersion;
        send(mListener, l -> l.FinalFlashResultNotify(fin));
        return Response_Enum.Accepted;
    }

    private byte appoint(AppointFlash_Struct req) {
        if (mOverallSts != OverallSts_Enum.DownloadSuccessful) {
            return Response_Enum.PreconditionsNotMet;
        }
        if (req.AppointTime * 1000 <= System.currentTimeMillis()) {
            return Response_Enum.Rejected;
        }
        send(mListener, l -> l.AppointFlashResultNotify(Response_Enum.Accepted));
        return Response_Enum.Accepted;
    }

    @Override
    public void FOTAStsQueryCtrl(FOTAStsQueryCtrlCallback callback) {
        callback.onValues(status());
    }

    @Override
    public void FOTAHMIDisplayNotifyRes(byte FOTAHMIDisplayNotifyResReq) {
        mHmiDisplayAnswer = FOTAHMIDisplayNotifyResReq;
    }

    @Override
    public void FOTAUserConfirmCtrl(byte FOTAUserConfirmCtrlReq, FOTAUserConfirmCtrlCallback callback) {
        callback.onValues(confirm(FOTAUserConfirmCtrlReq));
    }

    @Override
    public void AppointFlashTimeCtrl(AppointFlash_Struct AppointFlashTimeCtrlReq, AppointFlashTimeCtrlCallback callback) {
        callback.onValues(appoint(AppointFlashTimeCtrlReq));
    }

    @Override
    public void MajorVersionQueryCtrl(MajorVersionQueryCtrlCallback callback) {
        callback.onValues(mMajorVersion);
    }

    @Override
    public void FotaDescriptionInfo_Field(FotaDescriptionInfo_FieldCallback callback) {
        callback.onValues(mDescriptions);
    }

    @Override
    public void IcgmLinkCtrl(IcgmLinkCtrlCallback callback) {
        callback.onValues(mIcgmLink);
    }

    @Override
    public byte FOTAStsQueryCtrlAsync(IhFotaControlCallBack listener) {
        send(listener, l -> l.onFOTAStsQueryCtrl(status()));
        return Response_Enum.Accepted;
    }

    @Override
    public byte FOTAUserConfirmCtrlAsync(IhFotaControlCallBack listener, byte FOTAUserConfirmCtrlReq) {
        byte result = confirm(FOTAUserConfirmCtrlReq);
        send(listener, l -> l.onFOTAUserConfirmCtrl(result));
        return result;
    }

    @Override
    public byte AppointFlashTimeCtrlAsync(IhFotaControlCallBack listener, AppointFlash_Struct AppointFlashTimeCtrlReq) {
        byte result = appoint(AppointFlashTimeCtrlReq);
        send(listener, l -> l.onAppointFlashTimeCtrl(result));
        return result;
    }

    @Override
    public byte MajorVersionQueryCtrlAsync(IhFotaControlCallBack listener) {
        send(listener, l -> l.onMajorVersionQueryCtrl(mMajorVersion));
        return Response_Enum.Accepted;
    }

    @Override
    public byte FotaDescriptionInfo_FieldAsync(IhFotaControlCallBack listener) {
        send(listener, l -> l.onFotaDescriptionInfo_Field(mDescriptions));
        return Response_Enum.Accepted;
    }

    @Override
    public byte IcgmLinkCtrlAsync(IhFotaControlCallBack listener) {
        send(listener, l -> l.onIcgmLinkCtrl(mIcgmLink));
        return Response_Enum.Accepted;
    }

    @Override
    public void registerAllCallback(IhFotaControlCallBack listener) {
        mListener = listener;
    }
}
