/*
 * Connects to the HIDL FOTA update service and relays traffic in both directions. The constructor
 * looks up the service, links a death recipient, registers one callback stub and then tells the
 * owner's ServiceListener that it is connected. The callback stub passes each incoming control
 * event to every registered FotaEventListener. Outgoing requests, responses and status reports go
 * through mFotaService only while it is non-null, so after the service dies or close() runs they
 * are dropped with nothing but a log line. The listener list and its lock are static, so all
 * instances share one set of listeners.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.fota.V1_0.DownloadCtrlReq_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipDownloadSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipFlashResultNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipVersionCheck_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FlashSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.IhFOTAUpdateCallBack;
import vendor.maxus.hardware.mce.fota.V1_0.IhFotaUpdateService;
import vendor.maxus.hardware.mce.fota.V1_0.NeedBackupFile_Struct;

public class SoaFotaUpdateManager implements SoaProfile {
     //log tag
    private static final String TAG = "SoaFotaUpdateManager";
    private static final boolean DBG = true;

    private Context mContext;
    /**
     * Null until the lookup in bindSoaFotaService succeeds, and null again after serviceDied or
     * close(); every forwarding method tests it before calling out.
     */
    private IhFotaUpdateService mFotaService = null;
    private SoaProfile.ServiceListener mServiceListener;
    /**
     * Static, so every instance shares one listener list and one lock. The list exists from
     * the start.
     */
    private static CopyOnWriteArrayList<FotaEventListener> mFotaEventListeners = new CopyOnWriteArrayList<>();
    private static Object mLock = new Object();

    /**
     * mServiceListener must be assigned before bindSoaFotaService runs, because the bind step
     * reads it to report the connection; onServiceConnected therefore fires before this
     * constructor returns.
     */
    public SoaFotaUpdateManager(Context context, SoaProfile.ServiceListener listener) {
        Log.i(TAG, "construction");
        mContext = context;
        mServiceListener = listener;
        bindSoaFotaService();
    }

    /**
     * Steps run in a fixed order: look up the service, link the death recipient, register the
     * callback, then report the connection. Any failure returns early, and the owner is never told
     * of a connection. Instance field initializers run before the constructor body, so
     * mDeathRecipient and mFotaUpdateServiceListener are already set when this is called.
     */
    private void bindSoaFotaService () {
        try {
            Log.e(TAG, "Before getservice.");
            // Both lookup exceptions are only logged; the null test below decides whether binding
            // goes on.
            mFotaService = IhFotaUpdateService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind FOTA Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service"); 
        }        
        if (mFotaService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }
        try {
            // Linking before the callback is registered means a death during registration still
            // reaches serviceDied.
            mFotaService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "FOTA Service linkToDeath failed.");
            return;
        }

        // mFotaUpdateServiceListener comes from its field initializer, so this guard passes
        // whenever binding gets this far.
        if (mFotaUpdateServiceListener != null) {
            try {
                mFotaService.registerAllCallback(mFotaUpdateServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register FOTAService callback failed.");
                return;
            }
        }
        
        if (mServiceListener != null) {
            // The id FOTA_UPDATE must match the one passed to onServiceDisconnected so the
            // listener can pair the two events.
            mServiceListener.onServiceConnected(FOTA_UPDATE, this);
        }
    }

    /**
     * Runs on a binder thread when the service process dies. It clears mFotaService, which turns
     * every forwarding method into a logged no-op. Nothing in this class binds again.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            Log.i(TAG, "HIDL SoaFOTAService Died");

            try {
                // Unlinking a dead binder can throw; both exceptions are logged so that the
                // cleanup below still runs.
                mFotaService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mFotaService = null;

            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(FOTA_UPDATE);
            }
        }
    };

    /**
     * Unlinks the death recipient before it drops the service, so a later death cannot reach
     * serviceDied. It also clears mServiceListener, so no disconnect is reported. It does not
     * unregister the callback stub or empty the shared listener list.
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
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface FotaEventListener {
        default void ECUVersionCheckCtrlCallback(long request) {}
        default void NeedBackupFileCheckCtrlCallback(ArrayList<NeedBackupFile_Struct> request) {} 
        default void DownloadCtrlCallback(DownloadCtrlReq_Struct request) {}
        default void UpgradeHandleCtrlCallback (byte request) {}
        default void FlashCtrlCallback(byte request) {}
    }

    /**
     * The contains test and the add run together under mLock, so two threads registering the same
     * listener cannot both add it. Registering the same listener twice has no effect.
     */
    public void registerFotaEventListener(FotaEventListener fotaListener) {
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
     * Removing a listener that was never added changes nothing.
     */
    public void unRegisterFotaEventListener(FotaEventListener fotaListener) {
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
     * One stub per manager, registered with the service in bindSoaFotaService. Each method loops
     * over a copy-on-write snapshot, so adding or removing a listener during dispatch neither
     * throws nor changes the current pass.
     */
    private IhFOTAUpdateCallBack mFotaUpdateServiceListener = new IhFOTAUpdateCallBack.Stub() {
        @Override
        public void onECUVersionCheckCtrl(long request) {
            // events may arrive before any listener has been registered
            if (mFotaEventListeners == null) {
                return;
            }
            // A listener that throws ends this loop, and the listeners after it miss the event.
            for (FotaEventListener listener : mFotaEventListeners) {
               Log.i(TAG, "onECUVersionCheckCtrl in");
                listener.ECUVersionCheckCtrlCallback(request);
            }
        }

        @Override
        public void onNeedBackupFileCheckCtrl(ArrayList<NeedBackupFile_Struct> request) {
            if (mFotaEventListeners == null) {
                return;
            }
            for (FotaEventListener listener : mFotaEventListeners) {
               Log.i(TAG, "onNeedBackupFileCheckCtrl in");
                listener.NeedBackupFileCheckCtrlCallback(request);
            }
        }

        @Override
        public void onDownloadCtrl(DownloadCtrlReq_Struct request) {
            if (mFotaEventListeners == null) {
                return;
            }
            // The request struct is passed on as received, and all listeners share the same
            // instance.
            for (FotaEventListener listener : mFotaEventListeners) {
               Log.i(TAG, "onDownloadCtrl in");
                listener.DownloadCtrlCallback(request);
            }
        }

        @Override
        public void onUpgradeHandleCtrl(byte request) {
            if (mFotaEventListeners == null) {
                return;
            }
            for (FotaEventListener listener : mFotaEventListeners) {
               Log.i(TAG, "onUpgradeHandleCtrl in");
                listener.UpgradeHandleCtrlCallback(request);
            }
        }

        @Override
        public void onFlashCtrl(byte request) {
            if (mFotaEventListeners == null) {
                return;
            }
            for (FotaEventListener listener : mFotaEventListeners) {
               Log.i(TAG, "onFlashCtrl in");
                listener.FlashCtrlCallback(request);
            }
        }
    };

    /**
     * Passes the code on unchanged. When no service is bound, the call is skipped; a
     * RemoteException is only logged. The caller never learns whether the call arrived.
     */
    public void OfferService(long code) {
        Log.i(TAG, "OfferService");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "OfferService in");
                mFotaService.OfferService(code);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * Uses the same guard and error handling as OfferService; the list goes to the service as
     * given.
     */
    public void ECUVersionCheckCtrl (ArrayList<ECUChipVersionCheck_Struct> response) {
        Log.i(TAG, "ECUVersionCheckCtrl");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "ECUVersionCheckCtrl in");
                mFotaService.ECUVersionCheckCtrl(response);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    public void NeedBackupFileCheckCtrl (ArrayList<NeedBackupFile_Struct> response) {
        Log.i(TAG, "NeedBackupFileCheckCtrl");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "NeedBackupFileCheckCtrl in");
                mFotaService.NeedBackupFileCheckCtrl(response);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * A single byte is the whole reply; it is not checked here.
     */
    public void DownloadCtrl (byte response) {
        Log.i(TAG, "DownloadCtrl");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "DownloadCtrl in");
                mFotaService.DownloadCtrl(response);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    public void UpgradeHandleCtrl (byte response) {
        Log.i(TAG, "UpgradeHandleCtrl");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "UpgradeHandleCtrl in");
                mFotaService.UpgradeHandleCtrl(response);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    public void FlashCtrl (byte response) {
        Log.i(TAG, "FlashCtrl");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "FlashCtrl in");
                mFotaService.FlashCtrl(response);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * Logs each missing reference separately before the combined guard, so the log shows which one
     * stopped the report.
     */
    public void ECUDownloadSts (ArrayList<ECUChipDownloadSts_Struct> status) {
        Log.i(TAG, "ECUDownloadSts");
        if (mFotaService == null)
        {
            Log.i(TAG, "mFotaService is null");
        }
        if (mFotaUpdateServiceListener == null)
        {
            Log.i(TAG, "mFotaUpdateServiceListener is null");
        }
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "ECUDownloadSts in");
                mFotaService.ECUDownloadSts(status);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * As with the other senders, a failure leaves only a log line.
     */
    public void FlashSts (FlashSts_Struct status) {
        Log.i(TAG, "FlashSts");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "FlashSts in");
                mFotaService.FlashSts(status);
            }  catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * The last outgoing report; the guard and the swallowed RemoteException work as in the methods
     * above.
     */
    public void ECUFlashResultNotify (ArrayList<ECUChipFlashResultNotify_Struct> notification) {
        Log.i(TAG, "ECUFlashResultNotify");
        if ((mFotaService != null) && (mFotaUpdateServiceListener != null)) {
            try{
                Log.i(TAG, "ECUFlashResultNotify in");
                mFotaService.ECUFlashResultNotify(notification);
            }  catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
}
