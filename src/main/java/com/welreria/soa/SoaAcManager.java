/*
 * Wraps the vendor HIDL air-control service for app code. The constructor looks the service up,
 * links a death recipient, hands the service a callback stub via setenv, and then reports the
 * connection to the ServiceListener. Status reads and control requests are forwarded one to one to
 * mAcService: the synchronous forms return the service's answer, and the Async forms return
 * nothing. Events the service pushes into the stub go to every AcEventListener in a static list
 * that all instances share. Every forwarding method checks mAcService first, so after a failed
 * lookup, a service death or close() these calls only log and return null or (byte)-1.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.ac.V1_0.DfstSwCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.DfstSwSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAirMdCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAirMdSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetDistribCtrlReq_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetDistribSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetFosCtrlReq_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetFosSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAutoCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAutoSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlUpDownCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.IhAirControlService;
import vendor.maxus.hardware.mce.ac.V1_0.IhAirControlServiceListener;

/**
 * Implements SoaProfile. AC is not declared in this class, so the AC id passed to ServiceListener
 * reaches it through that interface.
 */
public class SoaAcManager implements SoaProfile {

    private static final String TAG = "SoaAcManager";
    private static final boolean DBG = true;
    /**
     * Live service proxy. It is null before a successful lookup, after serviceDied and after
     * close(). It is the single gate that every forwarding method tests, and it is written from
     * serviceDied as well as from close().
     */
    private IhAirControlService mAcService = null;
    private Context mContext;
    /**
     * Receives onServiceConnected(AC, this) after a complete bind and onServiceDisconnected(AC) on
     * death. close() sets it to null, after which serviceDied skips the notification if it still
     * runs.
     */
    private ServiceListener mServiceListener;

    /**
     * Static, so one list is shared by every SoaAcManager instance. Each stub callback fans out to
     * listeners registered through any instance.
     */
    private static CopyOnWriteArrayList<AcEventListener> mAcEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Static like the listener list, so register and unregister calls made through different
     * instances serialize on the same monitor. The lock covers only the contains-then-add and
     * contains-then-remove pairs. Dispatch in the stub iterates without it and relies on the
     * CopyOnWriteArrayList snapshot iterator.
     */
    private static Object mLock = new Object();
    /**
     * Every method has an empty default body, so an implementor overrides only the events it
     * needs. The Status methods carry pushed state as a byte or a struct, and the CallBack methods
     * carry a result byte for a control request. They run on the thread that calls into the stub;
     * nothing in this class moves them to another thread.
     */
    public interface AcEventListener {
        default void onInsdAirPrtclMtrCDCStatus(byte status){}
        default void onHVACOnOffStatus(HVACOnOffSts_Struct status){}
        default void onHVACComprOnOffStatus(byte status){}
        default void onHVACRcctnStatus(byte status){}
        default void onHVACAirModeStatus(HVACAirMdSts_Struct status){}
        default void onDefrostStatus(DfstSwSts_Struct status){}
        default void onHVACBlowRateStatus(HVACBlwrLvlSts_Struct status){}
        default void onHVACTemperatureStatus(HVACTemSts_Struct status){}
        default void onHVACAutoStatus(HVACAutoSts_Struct status){}
        default void onHVACSYNCStatus(byte status){}
        default void onBluetoothNRSetStatus(byte status){}
        default void onHVACAutoDefrostSetStatus(byte status){}
        default void onHVACArVetFosStatus(HVACArVetFosSts_Struct status){}
        default void onHVACArVetDistribStatus(HVACArVetDistribSts_Struct status){}
        /**
         * The CallBack group mirrors the control methods by name. For example, HVACTemCtrl and
         * HVACTemCtrlAsync pair with onHVACTemCtrlCallBack, which the stub's HVACTemCtrlCallBack
         * feeds.
         */
        default void onHVACOnOffCtrlCallBack(byte result){}
        default void onHVACComprOnOffCrtlCallBack(byte result){}
        default void onHVACRcctnCtrlCallBack(byte result){}
        default void onHVACAirMdCtrlCallBack(byte result){}
        default void onDfstSwCtrlCallBack(byte result){}
        default void onHVACBlwrLvlCtrlCallBack(byte result){}
        default void onHVACBlwrLvlUpDownCtrlCallBack(byte result){}
        default void onHVACTemCtrlCallBack(byte result){}
        default void onHVACAutoCtrlCallBack(byte result){}
        default void onHVACSYNCCtrlCallBack(byte result){}
        default void onBPACQuietSetCtrlCallBack(byte result){}
        default void onHVACAtDefSetCtrlCallBack(byte result){}
        default void onHVACArVetFosCtrlCallBack(byte result){}
        default void onHVACArVetDistribCtrlCallBack(byte result){}
    }
    /**
     * Adds the listener at most once. The contains check and the add both run under mLock, so two
     * threads registering the same object cannot both pass the check and insert it twice. Equality
     * is by equals(). Because the list is static, the listener stays in it after this instance is
     * closed, until unRegisterAcEventListener removes it.
     */
    public void registerAcEventListener(AcEventListener acListener) {
        Log.d(TAG, "registerAcEventListener");
        if (mAcEventListeners == null) {
            mAcEventListeners = new CopyOnWriteArrayList<>();
        }
        synchronized (mLock) {
            if (!mAcEventListeners.contains(acListener)) {
                mAcEventListeners.add(acListener);
            }
        }
    }
    /**
     * Removes the listener if it is present and does nothing otherwise, so unregistering twice, or
     * unregistering an unknown listener, is harmless. A dispatch loop already running keeps its
     * snapshot, so a removed listener may still get the event in progress.
     */
    public void unRegisterAcEventListener(AcEventListener acListener) {
        Log.d(TAG, "unRegisterAcEventListener");
        if (mAcEventListeners == null) {
            return;
        }
        synchronized (mLock) {
            if (mAcEventListeners.contains(acListener)) {
                mAcEventListeners.remove(acListener);
            }
        }
    }

    public SoaAcManager(final Context context, ServiceListener listener) {
        Log.d(TAG, "construction");
        mContext = context;
        mServiceListener = listener;
        // Binds synchronously. A successful bind calls onServiceConnected(AC, this) before this
        // constructor returns, so the listener gets the manager while it is still being
        // constructed.
        bindSoaAcService();
    }

    /**
     * Runs the bind steps in a fixed order: look up the service, link the death recipient,
     * register the callback stub, then notify mServiceListener. A failure at any step logs and
     * returns before the notification, so the listener hears of the connection only when every
     * step succeeded. If linkToDeath or setenv fails, mAcService stays set, so the forwarding
     * methods still reach the service without any onServiceConnected.
     */
    private void bindSoaAcService() {
        try {
            Log.e(TAG, "Before getservice.");
            // The lookup runs on the constructing thread. Either caught exception leaves
            // mAcService null, and the null check below handles that case.
            mAcService = IhAirControlService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind AC Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        // Reached with null after either caught exception, or after a lookup that returned null.
        // Returning here skips the death link, setenv and onServiceConnected, so the
        // ServiceListener is never told about this instance.
        if (mAcService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }
        try {
            // Linking comes before setenv, so the death recipient is in place by the time the
            // service can start calling the stub. serviceDied ignores its cookie, so the 0 passed
            // here carries no meaning.
            mAcService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "AC Service linkToDeath failed.");
            return;
        }
        // Java runs field initializers before the constructor body, so mAcServiceListener, like
        // mDeathRecipient, is already set when the constructor calls this method, even though both
        // are declared further down.
        if (mAcServiceListener != null) {
            try {
                // Hands the stub to the service. The stub is the only code here that walks
                // mAcEventListeners, so listeners receive events only through the stub registered
                // at this point.
                mAcService.setenv(mAcServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register MobileService callback failed.");
                return;
            }
        }
        if (mServiceListener != null) {
            // The same id AC is passed to onServiceDisconnected() on death, so a listener can pair
            // the two calls.
            mServiceListener.onServiceConnected(AC, this);
        }
    }

    /**
     * Runs when the service dies. It drops the proxy and tells the ServiceListener, but it does
     * not look the service up again. This instance therefore stays disconnected, and from then on
     * its getters and controls return null or (byte)-1 and its void methods do nothing.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            Log.d(TAG, "HIDL SoaGpsService Died");
            try {
                // Both exceptions are only logged, so mAcService is still cleared and the listener
                // is still notified even if unlinking fails.
                mAcService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e){
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mAcService = null;
            if (mServiceListener != null) {
                // Uses the same id AC as onServiceConnected().
                mServiceListener.onServiceDisconnected(AC);
            }
        }
    };

    /**
     * Unlinks the death recipient and drops both the proxy and the ServiceListener, so no
     * onServiceDisconnected follows. It does not undo setenv and does not touch the static
     * listener list, so listeners must be removed with unRegisterAcEventListener. A second call
     * only nulls mServiceListener again, because it finds mAcService already null.
     */
    public void close(){
        if (mAcService != null) {
            try {
                mAcService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e){
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mAcService = null;
        }
        mServiceListener = null;
    }

    /**
     * Callback stub given to the service by setenv. Each override walks mAcEventListeners in
     * registration order and passes the value unchanged to the matching AcEventListener method. A
     * listener that throws ends delivery of that event to the listeners after it, because the
     * exception leaves the loop.
     */
    private IhAirControlServiceListener mAcServiceListener = new IhAirControlServiceListener.Stub() {
        @Override
        public void onInsdAirPrtclMtrCDCSts(byte status) {
            // Iterating a CopyOnWriteArrayList uses a snapshot, so a listener may register or
            // unregister from inside its callback without a ConcurrentModificationException. The
            // change applies from the next event.
            for (AcEventListener listener: mAcEventListeners) {
                listener.onInsdAirPrtclMtrCDCStatus(status);
            }
        }
        @Override
        public void onHVACOnOffSts_Field(HVACOnOffSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACOnOffStatus(status);
            }
        }
        @Override
        public void onHVACComprOnOffSts_Field(byte status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACComprOnOffStatus(status);
            }
        }
        @Override
        public void onHVACRcctnSts_Field(byte status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACRcctnStatus(status);
            }
        }
        @Override
        public void onHVACAirMdSts_Field(HVACAirMdSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACAirModeStatus(status);
            }
        }
        @Override
        public void onDfstSwSts_Field(DfstSwSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onDefrostStatus(status);
            }
        }
        @Override
        public void onHVACBlwrLvlSts_Field(HVACBlwrLvlSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACBlowRateStatus(status);
            }
        }
        @Override
        public void onHVACTemSts_Field(HVACTemSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACTemperatureStatus(status);
            }
        }
        @Override
        public void onHVACAutoSts_Field(HVACAutoSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACAutoStatus(status);
            }
        }
        @Override
        public void onHVACSYNCSts_Field(byte status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACSYNCStatus(status);
            }
        }
        // The name changes here: onBPACQuietSetSts_Field is delivered to onBluetoothNRSetStatus.
        // The matching control result, BPACQuietSetCtrlCallBack, keeps the BPACQuietSet name in
        // onBPACQuietSetCtrlCallBack.
        @Override
        public void onBPACQuietSetSts_Field(byte status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onBluetoothNRSetStatus(status);
            }
        }
        // Also delivered under a different listener name, onHVACAutoDefrostSetStatus.
        @Override
        public void onHVACAtDefSetSts_Field(byte status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACAutoDefrostSetStatus(status);
            }
        }
        @Override
        public void onHVACArVetFosSts_Field(HVACArVetFosSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACArVetFosStatus(status);
            }
        }
        @Override
        public void onHVACArVetDistribSts_Field(HVACArVetDistribSts_Struct status) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACArVetDistribStatus(status);
            }
        }
        // From here on, the overrides relay control results. Each stub XCallBack goes to the
        // listener's onXCallBack, and HVACComprOnOffCrtlCallBack keeps its Crtl spelling.
        @Override
        public void HVACOnOffCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACOnOffCtrlCallBack(result);
            }
        }
        @Override
        public void HVACComprOnOffCrtlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACComprOnOffCrtlCallBack(result);
            }
        }
        @Override
        public void HVACRcctnCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACRcctnCtrlCallBack(result);
            }
        }
        @Override
        public void HVACAirMdCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACAirMdCtrlCallBack(result);
            }
        }
        @Override
        public void DfstSwCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onDfstSwCtrlCallBack(result);
            }
        }
        @Override
        public void HVACBlwrLvlCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACBlwrLvlCtrlCallBack(result);
            }
        }
        @Override
        public void HVACBlwrLvlUpDownCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACBlwrLvlUpDownCtrlCallBack(result);
            }
        }
        @Override
        public void HVACTemCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACTemCtrlCallBack(result);
            }
        }
        @Override
        public void HVACAutoCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACAutoCtrlCallBack(result);
            }
        }
        @Override
        public void HVACSYNCCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACSYNCCtrlCallBack(result);
            }
        }
        @Override
        public void BPACQuietSetCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onBPACQuietSetCtrlCallBack(result);
            }
        }
        @Override
        public void HVACAtDefSetCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACAtDefSetCtrlCallBack(result);
            }
        }
        @Override
        public void HVACArVetFosCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACArVetFosCtrlCallBack(result);
            }
        }
        @Override
        public void HVACArVetDistribCtrlCallBack(byte result) {
            for (AcEventListener listener: mAcEventListeners) {
                listener.onHVACArVetDistribCtrlCallBack(result);
            }
        }
    };

    /**
     * Synchronous read of the current on/off status. Null means either that no service is
     * connected or that the call threw RemoteException, and callers cannot tell the two apart from
     * the return value.
     */
    public HVACOnOffSts_Struct HVACOnOffSts_Field(){
        Log.d(TAG, "HVACOnOffSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACOnOffSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    /**
     * Asks for the same status without waiting for it. Nothing is returned and a failure is only
     * logged, so a caller that needs the value must take it from onHVACOnOffStatus if the service
     * pushes it.
     */
    public void HVACOnOffSts_FieldAsync(){
        Log.d(TAG, "HVACOnOffSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACOnOffSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Byte getters fall back to (byte)-1. Java bytes are signed, so a genuine status byte of 0xFF
     * also reads as -1 and looks the same as a failure.
     */
    public byte HVACComprOnOffSts_Field(){
        Log.d(TAG, "HVACComprOnOffSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACComprOnOffSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public void HVACComprOnOffSts_FieldAsync(){
        Log.d(TAG, "HVACComprOnOffSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACComprOnOffSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public byte HVACRcctnSts_Field(){
        Log.d(TAG, "HVACRcctnSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACRcctnSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public void HVACRcctnSts_FieldAsync(){
        Log.d(TAG, "HVACRcctnSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACRcctnSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Struct getters follow the rule of HVACOnOffSts_Field: they return null when no service is
     * connected or when RemoteException is thrown.
     */
    public HVACAirMdSts_Struct HVACAirMdSts_Field(){
        Log.d(TAG, "HVACAirMdSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACAirMdSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    public void HVACAirMdSts_FieldAsync(){
        Log.d(TAG, "HVACAirMdSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACAirMdSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public DfstSwSts_Struct DfstSwSts_Field(){
        Log.d(TAG, "DfstSwSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.DfstSwSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    /**
     * Like every Async getter, this one hands the request to the service and returns at once. A
     * missing service or a RemoteException is only logged.
     */
    public void DfstSwSts_FieldAsync(){
        Log.d(TAG, "DfstSwSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.DfstSwSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public HVACBlwrLvlSts_Struct HVACBlwrLvlSts_Field(){
        Log.d(TAG, "HVACBlwrLvlSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACBlwrLvlSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    public void HVACBlwrLvlSts_FieldAsync(){
        Log.d(TAG, "HVACBlwrLvlSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACBlwrLvlSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public HVACTemSts_Struct HVACTemSts_Field(){
        Log.d(TAG, "HVACTemSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACTemSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    public void HVACTemSts_FieldAsync(){
        Log.d(TAG, "HVACTemSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACTemSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public HVACAutoSts_Struct HVACAutoSts_Field(){
        Log.d(TAG, "HVACAutoSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACAutoSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    public void HVACAutoSts_FieldAsync(){
        Log.d(TAG, "HVACAutoSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACAutoSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Byte getter, so it returns (byte)-1 on failure, as HVACComprOnOffSts_Field does.
     */
    public byte HVACSYNCSts_Field(){
        Log.d(TAG, "HVACSYNCSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACSYNCSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public void HVACSYNCSts_FieldAsync(){
        Log.d(TAG, "HVACSYNCSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACSYNCSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Its pushed counterpart reaches listeners as onBluetoothNRSetStatus, not under the
     * BPACQuietSet name.
     */
    public byte BPACQuietSetSts_Field(){
        Log.d(TAG, "BPACQuietSetSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.BPACQuietSetSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public void BPACQuietSetSts_FieldAsync(){
        Log.d(TAG, "BPACQuietSetSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.BPACQuietSetSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Its pushed counterpart reaches listeners as onHVACAutoDefrostSetStatus.
     */
    public byte HVACAtDefSetSts_Field(){
        Log.d(TAG, "HVACAtDefSetSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACAtDefSetSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public void HVACAtDefSetSts_FieldAsync(){
        Log.d(TAG, "HVACAtDefSetSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACAtDefSetSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public HVACArVetFosSts_Struct HVACArVetFosSts_Field(){
        Log.d(TAG, "HVACArVetFosSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACArVetFosSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    public void HVACArVetFosSts_FieldAsync(){
        Log.d(TAG, "HVACArVetFosSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACArVetFosSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public HVACArVetDistribSts_Struct HVACArVetDistribSts_Field(){
        Log.d(TAG, "HVACArVetDistribSts_Field: ");
        if (mAcService != null) {
            try {
                return mAcService.HVACArVetDistribSts_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return null;
    }

    public void HVACArVetDistribSts_FieldAsync(){
        Log.d(TAG, "HVACArVetDistribSts_FieldAsync: ");
        if (mAcService != null) {
            try {
                mAcService.HVACArVetDistribSts_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Synchronous control request. It returns the service's result byte, or (byte)-1 when no
     * service is connected or the call threw. The request is logged through its toString() before
     * the null check, so it appears in the log even when nothing is sent.
     */
    public byte HVACOnOffCtrl(HVACOnOffCtrl_Struct req){
        Log.d(TAG, "HVACOnOffCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACOnOffCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    /**
     * The request byte is forwarded unchanged, with no range check in this class.
     */
    public byte HVACComprOnOffCrtl(byte req){
        Log.d(TAG, "HVACComprOnOffCrtl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACComprOnOffCrtl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACRcctnCtrl(byte req){
        Log.d(TAG, "HVACRcctnCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACRcctnCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACAirMdCtrl(HVACAirMdCtrl_Struct req){
        Log.d(TAG, "HVACAirMdCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACAirMdCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte DfstSwCtrl(DfstSwCtrl_Struct req){
        Log.d(TAG, "DfstSwCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.DfstSwCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACBlwrLvlCtrl(HVACBlwrLvlCtrl_Struct req){
        Log.d(TAG, "HVACBlwrLvlCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACBlwrLvlCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    /**
     * Unlike the other controls, this one has no status getter of its own. Its outcome reaches
     * listeners only as the result byte in onHVACBlwrLvlUpDownCtrlCallBack.
     */
    public byte HVACBlwrLvlUpDownCtrl(HVACBlwrLvlUpDownCtrl_Struct req){
        Log.d(TAG, "HVACBlwrLvlUpDownCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACBlwrLvlUpDownCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACTemCtrl(HVACTemCtrl_Struct req){
        Log.d(TAG, "HVACTemCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACTemCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACAutoCtrl(HVACAutoCtrl_Struct req){
        Log.d(TAG, "HVACAutoCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACAutoCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACSYNCCtrl(byte req){
        Log.d(TAG, "HVACSYNCCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACSYNCCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    /**
     * Result bytes for this control, and for its Async form, arrive at listeners as
     * onBPACQuietSetCtrlCallBack.
     */
    public byte BPACQuietSetCtrl(byte req){
        Log.d(TAG, "BPACQuietSetCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.BPACQuietSetCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    /**
     * Unlike the other request methods, this one returns no result, has no Async form and has no
     * matching CallBack in AcEventListener, so its outcome cannot be seen through this class.
     */
    public void BPACQuietSetCallInCtrl(byte req){
        Log.d(TAG, "BPACQuietSetCallInCtrl: " + req);
        if (mAcService != null) {
            try {
                mAcService.BPACQuietSetCallInCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public byte HVACAtDefSetCtrl(byte req){
        Log.d(TAG, "HVACAtDefSetCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACAtDefSetCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    /**
     * Takes the CtrlReq_Struct type, while most struct controls take a Ctrl_Struct. The result
     * byte follows the same (byte)-1 failure rule.
     */
    public byte HVACArVetFosCtrl(HVACArVetFosCtrlReq_Struct req){
        Log.d(TAG, "HVACArVetFosCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACArVetFosCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    public byte HVACArVetDistribCtrl(HVACArVetDistribCtrlReq_Struct req){
        Log.d(TAG, "HVACArVetDistribCtrl: " + req);
        if (mAcService != null) {
            try {
                return mAcService.HVACArVetDistribCtrl(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
        return (byte)-1;
    }

    /**
     * Fire-and-forget form of HVACOnOffCtrl. It returns before any result is known and reports no
     * failure to the caller. A result the service sends back reaches listeners through
     * onHVACOnOffCtrlCallBack.
     */
    public void HVACOnOffCtrlAsync(HVACOnOffCtrl_Struct req){
        Log.d(TAG, "HVACOnOffCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACOnOffCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Keeps the Crtl spelling, as does its result callback onHVACComprOnOffCrtlCallBack.
     */
    public void HVACComprOnOffCrtlAsync(byte req){
        Log.d(TAG, "HVACComprOnOffCrtlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACComprOnOffCrtlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACRcctnCtrlAsync(byte req){
        Log.d(TAG, "HVACRcctnCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACRcctnCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACAirMdCtrlAsync(HVACAirMdCtrl_Struct req){
        Log.d(TAG, "HVACAirMdCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACAirMdCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public void DfstSwCtrlAsync(DfstSwCtrl_Struct req){
        Log.d(TAG, "DfstSwCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.DfstSwCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACBlwrLvlCtrlAsync(HVACBlwrLvlCtrl_Struct req){
        Log.d(TAG, "HVACBlwrLvlCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACBlwrLvlCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACBlwrLvlUpDownCtrlAsync(HVACBlwrLvlUpDownCtrl_Struct req){
        Log.d(TAG, "HVACBlwrLvlUpDownCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACBlwrLvlUpDownCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACTemCtrlAsync(HVACTemCtrl_Struct req){
        Log.d(TAG, "HVACTemCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACTemCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACAutoCtrlAsync(HVACAutoCtrl_Struct req){
        Log.d(TAG, "HVACAutoCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACAutoCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public void HVACSYNCCtrlAsync(byte req){
        Log.d(TAG, "HVACSYNCCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACSYNCCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    /**
     * Its result, if the service sends one, arrives as onBPACQuietSetCtrlCallBack, the same
     * callback the synchronous BPACQuietSetCtrl pairs with.
     */
    public void BPACQuietSetCtrlAsync(byte req){
        Log.d(TAG, "BPACQuietSetCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.BPACQuietSetCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACAtDefSetCtrlAsync(byte req){
        Log.d(TAG, "HVACAtDefSetCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACAtDefSetCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    public void HVACArVetFosCtrlAsync(HVACArVetFosCtrlReq_Struct req){
        Log.d(TAG, "HVACArVetFosCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACArVetFosCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
    
    /**
     * When no service is connected, the request is dropped without an error, so no result callback
     * can follow for it.
     */
    public void HVACArVetDistribCtrlAsync(HVACArVetDistribCtrlReq_Struct req){
        Log.d(TAG, "HVACArVetDistribCtrlAsync: " + req);
        if (mAcService != null) {
            try {
                mAcService.HVACArVetDistribCtrlAsync(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Passes the event id straight to the service. This class defines no event constants and keeps
     * no record of what was listened to, so nothing is registered again after a service death.
     */
    public void listen(/*[in]*/ int eventname){
        Log.d(TAG, "listen");
        if (mAcService != null) {
            try {
                mAcService.listen(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }

    }
    
    /**
     * Mirror of listen. With no service connected, the call is skipped apart from the debug log.
     */
    public void unlisten(/*[in]*/ int eventname){
        Log.d(TAG, "unlisten");
        if (mAcService != null) {
            try {
                mAcService.unlisten(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

}
