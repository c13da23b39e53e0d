/*
 * Wraps the vendor HIDL ICGM base service for Android callers. The constructor fetches the service
 * at once, links a death recipient, registers a callback stub with setenv and reports the
 * connection through ServiceListener. Each synchronous method forwards to mIcgmService and returns
 * the HIDL result, or a fallback (null or -1) when the service is absent or the remote call throws
 * RemoteException. Each Async method returns nothing and only forwards the call. Callbacks the
 * service sends to the stub are fanned out to every IcgmEventListener in a static list that all
 * instances share. After serviceDied or close, mIcgmService is null and every call becomes a no-op
 * that returns its fallback, and no method here binds again.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.gp.V1_0.AVNLoginCtrlRes_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.CurActivationInfo_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.IhiCGMBaseService;
import vendor.maxus.hardware.mce.gp.V1_0.IhiCGMBaseServiceListener;
import vendor.maxus.hardware.mce.gp.V1_0.SecurityKey_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.SystemClock_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.VersionInfo_Struct;

/**
 * Instances are usable only after construction has tried to bind, and the ICGM constant passed to
 * ServiceListener comes from the SoaProfile interface, since no other source for it is declared or
 * imported.
 */
public class SoaIcgmManager implements SoaProfile {

    private static final String TAG = "SoaIcgmManager";
    /**
     * Being a compile-time true constant, this makes every API method log its name at debug level
     * on each call.
     */
    private static final boolean DBG = true;
    private Context mContext;
    private ServiceListener mServiceListener;

    /* HIDL IcgmService */
    private IhiCGMBaseService mIcgmService = null;
    /**
     * Static, so every SoaIcgmManager registers into and dispatches from one shared list;
     * copy-on-write lets the stub callbacks iterate a snapshot while other threads register or
     * unregister, without ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<IcgmEventListener> mIcgmEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Static like the list it guards, so the contains-then-add and contains-then-remove pairs are
     * atomic across all instances and threads.
     */
    private static Object mLock = new Object();

    /**
     * Binding runs inside the constructor, so onServiceConnected can fire with this before the
     * constructor returns. Field initializers run before the constructor body, so mDeathRecipient
     * and mIcgmServiceListener are already set when bindSoaIcgmService uses them.
     */
    public SoaIcgmManager (Context context, ServiceListener listener) {
        Log.d(TAG,"construction");
        mContext = context;
        mServiceListener = listener;        
        bindSoaIcgmService();
    }

    /**
     * onServiceConnected(ICGM, this) is reported only when the service was found, linkToDeath
     * succeeded and, if present, the callback was registered with setenv.
     */
    private void bindSoaIcgmService() {

        // get the HIDL ICGM service, then register death and event callbacks
        try {
            Log.e(TAG, "Before getservice.");
            // getService(true) asks HIDL to retry until the service is registered, so construction
            // can block while the service starts.
            mIcgmService = IhiCGMBaseService.getService(true);
            Log.e(TAG, "After getservice.");

        } catch (RemoteException ex) {
            // On either exception the assignment never happened, so mIcgmService keeps its initial
            // null and the else branch below logs the failure.
            Log.e(TAG, "Bind ICGM Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        if (mIcgmService != null) {
            try {
                // The cookie 0 is what serviceDied receives, and it ignores it; if linking fails,
                // the method returns before setenv and before any connection callback.
                mIcgmService.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                Log.e(TAG, "icgmService linkToDeath failed.");
                return;
            }

            if (mIcgmServiceListener != null) {
                try {
                    // Registers the stub so that callbacks from the service reach the methods of
                    // mIcgmServiceListener, which forward them to the registered
                    // IcgmEventListeners.
                    mIcgmService.setenv(mIcgmServiceListener);
                } catch (RemoteException e) {
                    Log.e(TAG, "Register ICGMService callback failed.");
                    return;
                }
            }
            // Reached only after the death link and callback registration both succeeded; a null
            // ServiceListener simply skips the notification.
            if (mServiceListener != null)
                mServiceListener.onServiceConnected(ICGM, this);

        } else {
            Log.e(TAG, "empty file Service.");
        }
    }
    /* Drops the HIDL service and notifies the listener when the service dies */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            // Runs on a HIDL thread when the service process dies; unlinking a dead service can
            // throw, so both exceptions are only logged and cleanup continues.
            Log.d(TAG,"HIDL SoaIcgmService Died");
            try {
                mIcgmService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            // Clearing the reference turns every later API call into a no-op that returns its
            // fallback value.
            mIcgmService = null;
            if (mServiceListener != null)
                mServiceListener.onServiceDisconnected(ICGM);
        }
    };

    /**
     * Detaches from the service without notifying onServiceDisconnected, since mServiceListener is
     * cleared here and the death link is removed. Registered IcgmEventListeners stay in the shared
     * static list, so callers must unregister them themselves.
     */
    public void close() {
        if (mIcgmService != null) {
            try {
                mIcgmService.unlinkToDeath(mDeathRecipient);
            }  catch (RemoteException e) {
                Log.i(TAG ,"RemoteException : unable to unlink DeathRecipient");
            }catch (NoSuchElementException e) {
                Log.i(TAG ,"NoSuchElementException : DeathRecipient has not been registered");
            }
            mIcgmService = null;
        }
        mServiceListener = null;
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs;
     * each matches one callback of the stub below.
     */
    public interface IcgmEventListener {

        default void onVersionInfo(VersionInfo_Struct versionInfo) {}
        default void onVin(String vin) {}
        default void onJourneyId(int journeyId) {}
        default void onSystemClock(SystemClock_Struct systemClock) {}
        default void onSecurityKey(SecurityKey_Struct secuKey) {}
        default void onSerialNumber(String serialNumber) {}
        /**
         * All listeners receive the same list object in turn, so a listener that changes it
         * changes what later listeners see.
         */
        default void onCurToken(ArrayList<Byte> curToken) {}
        default void onCurActivationInfo(CurActivationInfo_Struct curActInfo) {}
        default void onAvnLoginCtrlCallback(AVNLoginCtrlRes_Struct avnLoginCtrlRes) {}
        default void onAvnLogoutCtrlCallback(byte errorcode) {}
        default void onTelematicsCfgCtrlCallback(byte errorcode) {}
        default void onHeartbeatCtrlCallback(byte errorcode) {}
    }

    /**
     * Duplicates are ignored because contains compares with equals; the null check recreates the
     * shared list before the lock is taken.
     */
    public void registerIcgmEventListener(IcgmEventListener icgmListener) {
        if (DBG) Log.d(TAG,"registerIcgmEventListener");
        if (mIcgmEventListeners == null) {
            mIcgmEventListeners = new CopyOnWriteArrayList<>();
        }
        synchronized (mLock) {
            if (!mIcgmEventListeners.contains(icgmListener)) {
                mIcgmEventListeners.add(icgmListener);
            }
        }
    }

    /**
     * Removing a listener that was never added is a no-op. Because dispatch iterates a snapshot, a
     * listener removed during a dispatch may still receive that in-flight event.
     */
    public void unRegisterIcgmEventListener(IcgmEventListener icgmListener) {
        if (DBG) Log.d(TAG,"unRegisterIcgmEventListener");
        if (mIcgmEventListeners == null) {
            return;
        }
        synchronized (mLock) {
            if (mIcgmEventListeners.contains(icgmListener)) {
                mIcgmEventListeners.remove(icgmListener);
            }
        }
    }

    /* Interface to process HIDL IcgmService cmd callback result */
    private IhiCGMBaseServiceListener mIcgmServiceListener = new IhiCGMBaseServiceListener.Stub() {
        // Each callback here runs on a HIDL thread and calls listeners in registration order; an
        // exception thrown by one listener propagates out of the loop and skips the rest.
        @Override
        public void onVersionInfo_Field(VersionInfo_Struct versionInfo) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onVersionInfo(versionInfo);
            }
        }

        @Override
        public void onVIN_Field(String vin) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onVin(vin);
            }
        }

        @Override
        public void onJourneyID_Field(int journeyId) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onJourneyId(journeyId);
            }
        }

        @Override
        public void onSystemClock_Field(SystemClock_Struct systemClock) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onSystemClock(systemClock);
            }
        }

        @Override
        public void onSecurityKey_Field(SecurityKey_Struct secuKey) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onSecurityKey(secuKey);
            }
        }

        @Override
        public void onSerialNumber_Field(String serialNumber) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onSerialNumber(serialNumber);
            }
        }

        // The token list from the service is handed to every listener unchanged, with no copy made
        // per listener.
        @Override
        public void onCurToken_Field(ArrayList<Byte> curToken) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onCurToken(curToken);
            }
        }

        @Override
        public void onCurActivationInfo_Field(CurActivationInfo_Struct curActInfo) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onCurActivationInfo(curActInfo);
            }
        }

        // The login result struct is passed through as received; interpreting its fields is left
        // to the listeners.
        @Override
        public void AVNLoginCtrlCallBack(AVNLoginCtrlRes_Struct avnLoginCtrlRes) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onAvnLoginCtrlCallback(avnLoginCtrlRes);
            }
        }

        // This and the next two control callbacks forward only the service's error code byte, so
        // listeners cannot tell which request it answers beyond the callback itself.
        @Override
        public void AVNLogoutCtrlCallBack(byte errorcode) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onAvnLogoutCtrlCallback(errorcode);
            }
        }

        @Override
        public void TelematicsCfgCtrlCallBack(byte errorcode) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onTelematicsCfgCtrlCallback(errorcode);
            }
        }

        @Override
        public void HeartbeatCtrlCallBack(byte errorcode) {
            for (IcgmEventListener listener : mIcgmEventListeners) {
                listener.onHeartbeatCtrlCallback(errorcode);
            }
        }
    };

    /* APIs to send IcgmService HIDL cmd */
    public VersionInfo_Struct VersionInfo_Field() {
        // Null doubles as the failure value, so a caller cannot tell a missing service or
        // RemoteException from a null reply.
        VersionInfo_Struct versionInfo = null;

        if (DBG)  Log.d(TAG,"VersionInfo_Field");
        if (mIcgmService != null) {
            try {
                // A synchronous HIDL call that blocks the caller until the service replies; only
                // RemoteException is caught, and any other exception reaches the caller.
                versionInfo = mIcgmService.VersionInfo_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return versionInfo;
    }

    /**
     * Forwards the request and returns at once; any result can only reach callers through the
     * stub's onVersionInfo_Field and the listeners.
     */
    public void VersionInfo_FieldAsync() {
        if (DBG)  Log.d(TAG,"VersionInfo_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.VersionInfo_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same pattern as VersionInfo_Field: returns the VIN string or null on absence or
     * RemoteException.
     */
    public String VIN_Field() {
        String vin = null;

        if (DBG)  Log.d(TAG,"VIN_Field");
        if (mIcgmService != null) {
            try {
                vin = mIcgmService.VIN_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return vin;
    }

    public void VIN_FieldAsync() {
        if (DBG)  Log.d(TAG,"VIN_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.VIN_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public int JourneyID_Field() {
        // -1 is the fallback, so a journey id of -1 from the service looks the same as a failed
        // call.
        int journeyId = -1;

        if (DBG)  Log.d(TAG,"JourneyID_Field");
        if (mIcgmService != null) {
            try {
                journeyId = mIcgmService.JourneyID_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return journeyId;
    }

    public void JourneyID_FieldAsync() {
        if (DBG)  Log.d(TAG,"JourneyID_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.JourneyID_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Returns the service's clock struct, or null when the service is absent or the call throws.
     */
    public SystemClock_Struct SystemClock_Field() {
        SystemClock_Struct systemClock = null;

        if (DBG)  Log.d(TAG,"SystemClock_Field");
        if (mIcgmService != null) {
            try {
                systemClock = mIcgmService.SystemClock_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return systemClock;
    }

    public void SystemClock_FieldAsync() {
        if (DBG)  Log.d(TAG,"SystemClock_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.SystemClock_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same pattern, returning the security key struct or null; the struct is passed back exactly
     * as the service returned it.
     */
    public SecurityKey_Struct SecurityKey_Field() {
        SecurityKey_Struct securityKey = null;

        if (DBG)  Log.d(TAG,"SecurityKey_Field");
        if (mIcgmService != null) {
            try {
                securityKey = mIcgmService.SecurityKey_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return securityKey;
    }

    public void SecurityKey_FieldAsync() {
        if (DBG)  Log.d(TAG,"SecurityKey_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.SecurityKey_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public String SerialNumber_Field() {
        String serialNumber = null;

        if (DBG)  Log.d(TAG,"SerialNumber_Field");
        if (mIcgmService != null) {
            try {
                serialNumber = mIcgmService.SerialNumber_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return serialNumber;
    }

    public void SerialNumber_FieldAsync() {
        if (DBG)  Log.d(TAG,"SerialNumber_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.SerialNumber_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Returns the token list from the service, or null; a null result means failure, not an empty
     * token.
     */
    public ArrayList<Byte> CurToken_Field() {
        ArrayList<Byte> curToken = null;

        if (DBG)  Log.d(TAG,"CurToken_Field");
        if (mIcgmService != null) {
            try {
                curToken = mIcgmService.CurToken_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return curToken;
    }

    public void CurToken_FieldAsync() {
        if (DBG)  Log.d(TAG,"CurToken_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.CurToken_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Returns the activation info struct, or null when the service is absent or the call fails.
     */
    public CurActivationInfo_Struct CurActivationInfo_Field() {
        CurActivationInfo_Struct curActInfo = null;

        if (DBG)  Log.d(TAG,"CurActivationInfo_Field");
        if (mIcgmService != null) {
            try {
                curActInfo = mIcgmService.CurActivationInfo_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return curActInfo;
    }

    public void CurActivationInfo_FieldAsync() {
        if (DBG)  Log.d(TAG,"CurActivationInfo_FieldAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.CurActivationInfo_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * The type byte is forwarded unchanged with no range check here, so any validation happens in
     * the service.
     */
    public AVNLoginCtrlRes_Struct AVNLoginCtrl(byte type) {
        AVNLoginCtrlRes_Struct avnLoginCtrlRes = null;

        if (DBG)  Log.d(TAG,"AVNLoginCtrl");
        if (mIcgmService != null) {
            try {
                avnLoginCtrlRes = mIcgmService.AVNLoginCtrl(type);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return avnLoginCtrlRes;
    }

    public byte AVNLogoutCtrl() {
        // The byte fallback -1 (0xFF) is indistinguishable from a service that itself returns -1
        // as its error code.
        byte errorCode = -1;

        if (DBG)  Log.d(TAG,"AVNLogoutCtrl");
        if (mIcgmService != null) {
            try {
                errorCode = mIcgmService.AVNLogoutCtrl();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return errorCode;
    }

    /**
     * Same fallback rule as AVNLogoutCtrl: the service's error code on success, -1 when absent or
     * on RemoteException.
     */
    public byte TelematicsCfgCtrl() {
        byte errorCode = -1;

        if (DBG)  Log.d(TAG,"TelematicsCfgCtrl");
        if (mIcgmService != null) {
            try {
                errorCode = mIcgmService.TelematicsCfgCtrl();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return errorCode;
    }

    /**
     * Same fallback rule again; because the call is synchronous, the caller blocks until the
     * service answers.
     */
    public byte HeartbeatCtrl() {
        byte errorCode = -1;

        if (DBG)  Log.d(TAG,"HeartbeatCtrl");
        if (mIcgmService != null) {
            try {
                errorCode = mIcgmService.HeartbeatCtrl();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return errorCode;
    }

    /**
     * Forwards type unchanged and returns nothing; any result can only arrive through
     * AVNLoginCtrlCallBack on the stub.
     */
    public void AVNLoginCtrlAsync(byte type) {
        if (DBG)  Log.d(TAG,"AVNLoginCtrlAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.AVNLoginCtrlAsync(type);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Any error code from the service can only arrive through AVNLogoutCtrlCallBack on the stub.
     */
    public void AVNLogoutCtrlAsync() {
        if (DBG)  Log.d(TAG,"AVNLogoutCtrlAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.AVNLogoutCtrlAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Any error code from the service can only arrive through TelematicsCfgCtrlCallBack on the
     * stub.
     */
    public void TelematicsCfgCtrlAsync() {
        if (DBG)  Log.d(TAG,"TelematicsCfgCtrlAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.TelematicsCfgCtrlAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Any error code from the service can only arrive through HeartbeatCtrlCallBack on the stub.
     */
    public void HeartbeatCtrlAsync() {
        if (DBG)  Log.d(TAG,"HeartbeatCtrlAsync");
        if (mIcgmService != null) {
            try {
                mIcgmService.HeartbeatCtrlAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * The id is forwarded as given and nothing is recorded locally, so this class does not track
     * which ids are being listened to.
     */
    public void listen(int eventHandlerId) {
        if (DBG)  Log.d(TAG,"listen");
        if (mIcgmService != null) {
            try {
                mIcgmService.listen(eventHandlerId);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * With no local bookkeeping, unlisten is sent to the service even for an id that was never
     * passed to listen.
     */
    public void unlisten(int eventHandlerId) {
        if (DBG)  Log.d(TAG,"unlisten");
        if (mIcgmService != null) {
            try {
                mIcgmService.unlisten(eventHandlerId);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
}
