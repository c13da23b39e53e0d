/*
 * Wraps a HIDL FOTA control service. The constructor fetches the proxy, links a death recipient,
 * registers one callback stub and then reports the connection to the caller's ServiceListener.
 * Events the service sends on that stub are fanned out to every FotaEventListener in a static
 * list, and every instance's stub dispatches to that same list. Requests come in two forms: ones
 * that take a caller-supplied HIDL callback and return nothing, and Async ones that hand the
 * service the shared stub and return its byte result. All requests read mFotaService, which
 * serviceDied and close reset to null.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.fota.V1_0.AppointFlash_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FOTADescriptionNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FOTAFlashReminderNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FinalFlashResultNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FlashConditionSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FotaDescriptionInfo_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.IhFotaControlCallBack;
import vendor.maxus.hardware.mce.fota.V1_0.IhFotaControlService;
import vendor.maxus.hardware.mce.fota.V1_0.NotificationReminder_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallDownloadSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallFlashSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ShowFOTASts_Struct;

/**
 * Client wrapper around the HIDL FOTA control service. It binds during construction and reports
 * availability through SoaProfile.ServiceListener, using the id FOTA_CTL both for connect and
 * for disconnect.
 */
public class SoaFotaControlManager implements SoaProfile{
    private static final String TAG = "SoaFotaControlManager";
    /**
     * Constant true, and it gates only the entry logs of each public method; the "in" logs and the
     * error logs are written regardless of it.
     */
    private static final boolean DBG = true;

    /**
     * Null until getService succeeds, and set back to null by serviceDied and close. Every request
     * method checks it first, so while it is null requests are skipped and the Async ones return
     * -1.
     */
    private IhFotaControlService mFotaService = null;
    /**
     * This list is static, so every instance shares it and every instance's callback dispatches to
     * it.
     */
    private static CopyOnWriteArrayList<FotaEventListener> mFotaEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Static so that a single lock covers the contains-then-add and contains-then-remove steps for
     * all instances. Two threads registering the same listener therefore cannot both pass the
     * contains check and add it twice.
     */
    private static Object mLock = new Object();
    private Context mContext;
    /**
     * Cleared by close, after which neither connect nor disconnect is reported.
     */
    private SoaProfile.ServiceListener mServiceListener;

    /**
     * Binding runs synchronously inside the constructor, so the listener may receive
     * onServiceConnected with this object before the constructor returns. If binding fails at any
     * step, the listener receives no call at all.
     */
    public SoaFotaControlManager(Context context, SoaProfile.ServiceListener listener) {
        if (DBG)
            Log.i(TAG, "construction");

        mContext = context;
        mServiceListener = listener;

        // The instance initializers for mDeathRecipient and mFotaControlServiceListener run before
        // this constructor body even though they are written further down, so both exist when
        // binding uses them.
        bindSoaFotaService();
    }

    /**
     * Steps run in a fixed order: get the proxy, link the death recipient, register the callback
     * stub, then notify the listener. Any failure returns early, so onServiceConnected is reached
     * only when all earlier steps succeeded.
     */
    private void bindSoaFotaService() {
        try {
            Log.e(TAG, "Before getservice.");
            // Asks for the service with retry enabled. A RemoteException or NoSuchElementException
            // is caught below and leaves the field null.
            mFotaService = IhFotaControlService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException e) {
            Log.e(TAG, "Bind FOTA Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        // A null return and both caught exceptions all end up here, and nothing further is
        // attempted.
        if (mFotaService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }

        try {
            // The link is made before the callback is registered, so a service death after this
            // point is reported through serviceDied. The cookie 0 is not read by the recipient.
            mFotaService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "FOTA Service linkToDeath failed.");
            // mFotaService stays set on this path, so request methods keep forwarding calls even
            // though the listener was never told it is connected.
            return;
        }

        // Always non-null here because of the initializer order noted in the constructor.
        if (mFotaControlServiceListener != null) {
            try {
                mFotaService.registerAllCallback(mFotaControlServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register FOTAService callback failed.");
                return;
            }
        }

        if (mServiceListener != null)
            mServiceListener.onServiceConnected(FOTA_CTL, this);
    }

    /**
     * Runs when the remote service dies. It unlinks itself, drops the proxy and reports FOTA_CTL
     * as disconnected. It makes no attempt to bind again, so this instance stays unbound: later
     * requests are skipped, and the Async ones return -1.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        public void serviceDied(long cookie) {
            Log.i(TAG, "HIDL SoaFOTAService Died");
            try {
                // Unlinking may throw on a dead proxy. Both exceptions are logged and ignored so
                // that the null-out and the disconnect notice below still happen.
                mFotaService.unlinkToDeath(mDeathRecipient);

            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");

            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }

            mFotaService = null;
            if (mServiceListener != null)
                mServiceListener.onServiceDisconnected(FOTA_CTL);
        }
    };

    /**
     * Same teardown as serviceDied except that onServiceDisconnected is not sent. A second call
     * finds a null proxy and only clears the listener again. Entries in the static event-listener
     * list stay until unRegisterFotaEventListener removes them.
     */
    public void close() {
        if (mFotaService != null) {
            try {
                mFotaService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");

            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }

            mFotaService = null;
        }

        mServiceListener = null;
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     * Each method matches a stub method of the same name, which passes its argument through
     * unchanged.
     */
    public interface FotaEventListener {
        default void ShowFOTASts(ShowFOTASts_Struct ShowFOTASts) {
        }

        default void FOTAHMIDisplayNotify(byte FOTAHMIDisplayNotify) {
        }

        default void FOTADescriptionNotify(FOTADescriptionNotify_Struct FOTADescriptionNotify) {
        }

        default void OverallDownloadSts(
                OverallDownloadSts_Struct OverallDownloadSts) {
        }

        default void FOTAFlashReminderNotify(
                FOTAFlashReminderNotify_Struct FOTAFlashReminderNotify) {
        }

        default void FlashConditionSts(
                FlashConditionSts_Struct FlashConditionSts) {
        }

        default void ShowFOTACountDownNotify(byte ShowFOTACountDownNotify) {
        }

        default void AppointFlashResultNotify(byte AppointFlashResultNotify) {
        }

        default void OverallFlashSts(OverallFlashSts_Struct OverallFlashSts) {
        }

        default void FinalFlashResultNotify(
                FinalFlashResultNotify_Struct FinalFlashResultNotify) {
        }

        default void NotificationReminderNotify(
                NotificationReminder_Struct NotificationReminderNotify) {
        }

        default void FotaDescriptionInfo_Field(
                ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo) {
        }

        default void IcgmLinkNotify(byte LinkSts) {
        }

        default void onFOTAStsQueryCtrl(ShowFOTASts_Struct FOTAStsQueryCtrlRes) {
        }

        default void onFOTAUserConfirmCtrl(byte FOTAUserConfirmCtrlRes) {
        }

        default void onAppointFlashTimeCtrl(byte AppointFlashTimeCtrlRes) {
        }

        default void onMajorVersionQueryCtrl(String MajorVersionQueryCtrlRes) {
        }

        default void onFotaDescriptionInfo_Field(
                ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo) {
        }

        default void onIcgmLinkCtrl(byte LinkSts) {
        }
    }

    /**
     * Adds to the static list, which is independent of whether this instance is bound, and ignores
     * a listener already present. Dispatch iterates a copy-on-write snapshot, so a listener added
     * while an event is being delivered receives only later events.
     */
    public void registerFotaEventListener(FotaEventListener fotaListener) {
        if (DBG)
            Log.i(TAG, "registerFotaEventListener");
        if (mFotaEventListeners == null) {
            mFotaEventListeners = new CopyOnWriteArrayList<>();
        }

        synchronized (mLock) {
            if (!mFotaEventListeners.contains(fotaListener)) {
                mFotaEventListeners.add(fotaListener);
            }
        }
    }

    /**
     * A listener not in the list is ignored. If an event is being delivered when the removal
     * happens, the listener can still receive that event, because the loop runs over the snapshot
     * taken when it started.
     */
    public void unRegisterFotaEventListener(FotaEventListener fotaListener) {
        if (DBG)
            Log.i(TAG, "unRegisterFotaEventListener");
        if (mFotaEventListeners == null) {
            return;
        }

        synchronized (mLock) {
            if (mFotaEventListeners.contains(fotaListener)) {
                mFotaEventListeners.remove(fotaListener);
            }
        }
    }

    /**
     * Registered with the service during binding and also passed by every Async request. Each
     * method loops over the static list and logs once per listener. With no listeners the event is
     * dropped without any log, and an exception thrown by a listener ends the loop, so later
     * listeners miss that event.
     */
    private IhFotaControlCallBack mFotaControlServiceListener = new IhFotaControlCallBack.Stub() {
        public void ShowFOTASts(ShowFOTASts_Struct ShowFOTASts) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "ShowFOTASts in");
                listener.ShowFOTASts(ShowFOTASts);
            }
        }

        public void FOTAHMIDisplayNotify(byte FOTAHMIDisplayNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "FOTAHMIDisplayNotify in");
                listener.FOTAHMIDisplayNotify(FOTAHMIDisplayNotify);
            }
        }

        public void FOTADescriptionNotify(FOTADescriptionNotify_Struct FOTADescriptionNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "FOTADescriptionNotify in");
                listener.FOTADescriptionNotify(FOTADescriptionNotify);
            }
        }

        public void OverallDownloadSts(OverallDownloadSts_Struct OverallDownloadSts) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "OverallDownloadSts in");
                listener.OverallDownloadSts(OverallDownloadSts);
            }
        }

        public void FOTAFlashReminderNotify(FOTAFlashReminderNotify_Struct FOTAFlashReminderNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "FOTAFlashReminderNotify in");
                listener.FOTAFlashReminderNotify(FOTAFlashReminderNotify);
            }
        }

        public void FlashConditionSts(FlashConditionSts_Struct FlashConditionSts) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "FlashConditionSts in");
                listener.FlashConditionSts(FlashConditionSts);
            }
        }

        public void ShowFOTACountDownNotify(byte ShowFOTACountDownNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "ShowFOTACountDownNotify in");
                listener.ShowFOTACountDownNotify(ShowFOTACountDownNotify);
            }
        }

        public void AppointFlashResultNotify(byte AppointFlashResultNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "AppointFlashResultNotify in");
                listener.AppointFlashResultNotify(AppointFlashResultNotify);
            }
        }

        public void OverallFlashSts(OverallFlashSts_Struct OverallFlashSts) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "OverallFlashSts in");
                listener.OverallFlashSts(OverallFlashSts);
            }
        }

        public void FinalFlashResultNotify(FinalFlashResultNotify_Struct FinalFlashResultNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "FinalFlashResultNotify in");
                listener.FinalFlashResultNotify(FinalFlashResultNotify);
            }
        }

        public void NotificationReminderNotify(NotificationReminder_Struct NotificationReminderNotify) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "NotificationReminderNotify in");
                listener.NotificationReminderNotify(NotificationReminderNotify);
            }
        }

        // The same ArrayList reference is handed to every listener in turn, so changes one
        // listener makes to it are seen by the listeners after it.
        public void FotaDescriptionInfo_Field(ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "FotaDescriptionInfo_Field in");
                listener.FotaDescriptionInfo_Field(FotaDescriptionInfo);
            }
        }

        public void IcgmLinkNotify(byte LinkSts) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "IcgmLinkNotify in");
                listener.IcgmLinkNotify(LinkSts);
            }
        }

        public void onFOTAStsQueryCtrl(ShowFOTASts_Struct FOTAStsQueryCtrlRes) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "onFOTAStsQueryCtrl in");
                listener.onFOTAStsQueryCtrl(FOTAStsQueryCtrlRes);
            }
        }

        public void onFOTAUserConfirmCtrl(byte FOTAUserConfirmCtrlRes) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "onFOTAUserConfirmCtrl in");
                listener.onFOTAUserConfirmCtrl(FOTAUserConfirmCtrlRes);
            }
        }

        public void onAppointFlashTimeCtrl(byte AppointFlashTimeCtrlRes) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "onAppointFlashTimeCtrl in");
                listener.onAppointFlashTimeCtrl(AppointFlashTimeCtrlRes);
            }
        }

        public void onMajorVersionQueryCtrl(String MajorVersionQueryCtrlRes) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "onMajorVersionQueryCtrl in");
                listener.onMajorVersionQueryCtrl(MajorVersionQueryCtrlRes);
            }
        }

        // Like FotaDescriptionInfo_Field above, this passes one shared ArrayList to all listeners.
        public void onFotaDescriptionInfo_Field(ArrayList<FotaDescriptionInfo_Struct> FotaDescriptionInfo) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "onFotaDescriptionInfo_Field in");
                listener.onFotaDescriptionInfo_Field(FotaDescriptionInfo);
            }
        }

        public void onIcgmLinkCtrl(byte LinkSts) {
            for (FotaEventListener listener : mFotaEventListeners) {
                Log.i(TAG, "onIcgmLinkCtrl in");
                listener.onIcgmLinkCtrl(LinkSts);
            }
        }
    };

    /**
     * Needs both a bound service and a non-null callback; otherwise it returns silently and the
     * callback never runs. A RemoteException is logged at info level and swallowed, so the caller
     * cannot tell a failed call from one whose reply has not yet come.
     */
    public void FOTAStsQueryCtrl(IhFotaControlService.FOTAStsQueryCtrlCallback callback) {
        if (DBG)
            Log.i(TAG, "FOTAStsQueryCtrl");
        if (mFotaService != null && callback != null) {
            try {
                Log.i(TAG, "FOTAStsQueryCtrl in");
                mFotaService.FOTAStsQueryCtrl(callback);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Checks only the proxy, because this request takes no reply callback. The byte is forwarded
     * as given.
     */
    public void FOTAHMIDisplayNotifyRes(byte FOTAHMIDisplayNotifyResReq) {
        if (DBG)
            Log.i(TAG, "FOTAHMIDisplayNotifyRes");
        if (mFotaService != null) {
            try {
                Log.i(TAG, "FOTAHMIDisplayNotifyRes in");
                mFotaService.FOTAHMIDisplayNotifyRes(FOTAHMIDisplayNotifyResReq);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same guard and error handling as FOTAStsQueryCtrl; the request byte is forwarded together
     * with the caller's callback.
     */
    public void FOTAUserConfirmCtrl(byte FOTAUserConfirmCtrlReq, IhFotaControlService.FOTAUserConfirmCtrlCallback callback) {
        if (DBG)
            Log.i(TAG, "FOTAUserConfirmCtrl");
        if (mFotaService != null && callback != null) {
            try {
                Log.i(TAG, "FOTAUserConfirmCtrl in");
                mFotaService.FOTAUserConfirmCtrl(FOTAUserConfirmCtrlReq, callback);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * The struct is forwarded unchanged, and a null struct is not checked here.
     */
    public void AppointFlashTimeCtrl(AppointFlash_Struct AppointFlashTimeCtrlReq, IhFotaControlService.AppointFlashTimeCtrlCallback callback) {
        if (DBG)
            Log.i(TAG, "AppointFlashTimeCtrl");
        if (mFotaService != null && callback != null) {
            try {
                Log.i(TAG, "AppointFlashTimeCtrl in");
                mFotaService.AppointFlashTimeCtrl(AppointFlashTimeCtrlReq, callback);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same pattern as FOTAStsQueryCtrl: it is skipped when either the proxy or the callback is
     * null.
     */
    public void MajorVersionQueryCtrl(IhFotaControlService.MajorVersionQueryCtrlCallback callback) {
        if (DBG)
            Log.i(TAG, "MajorVersionQueryCtrl");
        if (mFotaService != null && callback != null) {
            try {
                Log.i(TAG, "MajorVersionQueryCtrl in");
                mFotaService.MajorVersionQueryCtrl(callback);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * The reply goes only to the supplied callback, not to registered FotaEventListeners.
     */
    public void FotaDescriptionInfo_Field(IhFotaControlService.FotaDescriptionInfo_FieldCallback callback) {
        if (DBG)
            Log.i(TAG, "FotaDescriptionInfo_Field");
        if (mFotaService != null && callback != null) {
            try {
                Log.i(TAG, "FotaDescriptionInfo_Field in");
                mFotaService.FotaDescriptionInfo_Field(callback);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same guard as the other callback-taking requests; a RemoteException is only logged.
     */
    public void IcgmLinkCtrl(IhFotaControlService.IcgmLinkCtrlCallback callback) {
        if (DBG)
            Log.i(TAG, "IcgmLinkCtrl");
        if (mFotaService != null && callback != null) {
            try {
                Log.i(TAG, "IcgmLinkCtrl in");
                mFotaService.IcgmLinkCtrl(callback);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Returns the service's byte result. It returns -1 when the proxy is null or the call throws
     * RemoteException. For example, after serviceDied has run it returns -1 without any remote
     * call, so -1 alone does not show whether the service was reached.
     */
    public byte FOTAStsQueryCtrlAsync() {
        if (DBG)
            Log.i(TAG, "FOTAStsQueryCtrlAsync");
        // The stub is always non-null here; only the proxy check can fail.
        if (mFotaService != null && mFotaControlServiceListener != null) {
            try {
                Log.i(TAG, "FOTAStsQueryCtrlAsync in");
                return mFotaService.FOTAStsQueryCtrlAsync(mFotaControlServiceListener);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

        return -1;
    }

    /**
     * Passes the stub first and the request byte second, the reverse of the argument order in
     * FOTAUserConfirmCtrl.
     */
    public byte FOTAUserConfirmCtrlAsync(byte FOTAUserConfirmCtrlReq) {
        if (DBG)
            Log.i(TAG, "FOTAUserConfirmCtrlAsync");
        if (mFotaService != null && mFotaControlServiceListener != null) {
            try {
                Log.i(TAG, "FOTAUserConfirmCtrlAsync in");
                return mFotaService.FOTAUserConfirmCtrlAsync(mFotaControlServiceListener, FOTAUserConfirmCtrlReq);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

        return -1;
    }

    /**
     * The stub comes before the struct, and failure handling is the same as in
     * FOTAStsQueryCtrlAsync.
     */
    public byte AppointFlashTimeCtrlAsync(AppointFlash_Struct AppointFlashTimeCtrlReq) {
        if (DBG)
            Log.i(TAG, "AppointFlashTimeCtrlAsync");
        if (mFotaService != null && mFotaControlServiceListener != null) {
            try {
                Log.i(TAG, "AppointFlashTimeCtrlAsync in");
                return mFotaService.AppointFlashTimeCtrlAsync(mFotaControlServiceListener, AppointFlashTimeCtrlReq);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

        return -1;
    }

    /**
     * No request argument; it has the same -1 fallback when unbound or on RemoteException.
     */
    public byte MajorVersionQueryCtrlAsync() {
        if (DBG)
            Log.i(TAG, "MajorVersionQueryCtrlAsync");
        if (mFotaService != null && mFotaControlServiceListener != null) {
            try {
                Log.i(TAG, "MajorVersionQueryCtrlAsync in");
                return mFotaService.MajorVersionQueryCtrlAsync(mFotaControlServiceListener);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

        return -1;
    }

    /**
     * Only the byte status is returned here; the description list itself does not come back
     * through this return value.
     */
    public byte FotaDescriptionInfo_FieldAsync() {
        if (DBG)
            Log.i(TAG, "FotaDescriptionInfo_FieldAsync");
        if (mFotaService != null && mFotaControlServiceListener != null) {
            try {
                Log.i(TAG, "FotaDescriptionInfo_FieldAsync in");
                return mFotaService.FotaDescriptionInfo_FieldAsync(mFotaControlServiceListener);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

        return -1;
    }

    /**
     * Last of the Async requests; it uses the same stub and the same -1 fallback as the others.
     */
    public byte IcgmLinkCtrlAsync() {
        if (DBG)
            Log.i(TAG, "IcgmLinkCtrlAsync");
        if (mFotaService != null && mFotaControlServiceListener != null) {
            try {
                Log.i(TAG, "IcgmLinkCtrlAsync in");
                return mFotaService.IcgmLinkCtrlAsync(mFotaControlServiceListener);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

        return -1;
    }
}
