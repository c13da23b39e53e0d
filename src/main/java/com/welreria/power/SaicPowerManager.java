/*
 * Connects to a vendor power service over HIDL and relays its events to app listeners, while also
 * exposing query and command calls on power, screen, brightness and boot animation. The service is
 * looked up with getService, a death recipient is linked to it, and a binder listener stub is
 * registered with it. Each stub callback becomes a Message on an internal Handler, whose
 * handleMessage hands the event to the listener lists. When the service dies, the reference is
 * cleared on the main looper and a reconnect is retried every 500 ms until lookup and linking
 * succeed. The listener lists and the cached power and screen values are static, so every instance
 * shares them.
 */
package com.welreria.power;

import android.os.Handler;
import android.os.IHwBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.power.V1_0.IMaxusPowerService;
import vendor.maxus.hardware.power.V1_0.IVehiclePowerManagerListener;

public class SaicPowerManager {
    private static final String TAG = SaicPowerManager.class.getSimpleName();
    /**
     * Bound to the main looper, so death handling and every reconnect attempt run on the main
     * thread, whichever thread created the instance.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Power-state codes. Callbacks do not map the service's integer to these values, so values 1
     * to 4 are whatever the service sends. Value 5 is supplied locally when the service asks for
     * the ten-minute dialog.
     */
    public static final int POWER_RUN = 1;
    public static final int POWER_TEMP_RUN = 2;
    public static final int POWER_STAND_BY = 3;
    public static final int POWER_ABNORMAL = 4;
    public static final int POWER_SHOW_TEN_MINUTS_DIALOG = 5;

    /**
     * Screen codes for callers to compare against. getScreenSwitchState returns the service's
     * integer unchanged.
     */
    public static final int SCREEN_STATE_OFF = 0;
    public static final int SCREEN_STATE_ON = 1;
    public static final int SCREEN_STATE_GET_ERROR = 2;

    private IMaxusPowerService mService;

    /**
     * Last value read by getMCUPowerState. A failed query returns this cached value, and it is 0
     * until the first query succeeds.
     */
    private static int mPowerState = 0;
    /**
     * Starts at -1, so a caller sees -1 from getScreenSwitchState until a query succeeds.
     */
    private static int mScreenState = -1; // 0 off, 1 on;

    private static SaicPowerManager mInstance = null;

    private static final Object mLock = new Object();// 同步锁
    private static final int SAIC_POWER_SERVICE_RECONNECT_DELAY_MS = 500;

    /**
     * Lazily creates one shared instance. The constructor is public, so other instances can exist.
     * Each connected instance registers its own stub, and each walks the same static lists, so a
     * listener is called once per connected instance for every event.
     */
    public static SaicPowerManager getInstance() throws RemoteException {
        if (mInstance == null) {
            mInstance = new SaicPowerManager();
        }
        return mInstance;
    }

    private int vehiclePowerState = 0;

    private VehiclePowerListener mVehicleListener;

    /**
     * Binder callback stub. Its methods run on binder threads and only pack their arguments into
     * Message arg1/arg2, so app listeners run on the MessageGun looper and not on binder threads.
     */
    private class VehiclePowerListener extends IVehiclePowerManagerListener.Stub {
        public void OnPowerStateChanged(int currentState, int lastState) {
            Log.d(TAG, "Receive vehicle callback vehiclePowerState : " + currentState + ":" + lastState);
            // The handler is null only when no looper was found at construction. In that case the
            // event is dropped with a warning.
            if (mMessageGun.getHandler() != null) {
                Message msg = mMessageGun.getHandler().obtainMessage(MESSAGE_POWER_STATE_CHANGED,
                        currentState, lastState);
                mMessageGun.getHandler().sendMessage(msg);
            } else {
                Log.w(TAG, "mMessageGun.getHandler() : is null");
            }
        }

        public void OnScreenStateChanged(int currentState) {
            Log.d(TAG, "vehicle callback OnScreenStateChanged: " + currentState);
            if (mMessageGun.getHandler() != null) {
                Message msg = mMessageGun.getHandler().obtainMessage(MESSAGE_SCREEN_STATE_CHANGED,
                        currentState, 0);
                mMessageGun.getHandler().sendMessage(msg);
            } else {
                Log.w(TAG, "mMessageGun.getHandler() : is null");
            }
        }

        /**
         * Play time travels in arg2 and is widened to long when the boot-animation listener is
         * called.
         */
        public void OnBootAnimStateChanged(int currentState, int playTime) {
            Log.d(TAG, "vehicle callback OnBootAnimStateChanged: " + currentState + ": playtime=" + playTime);
            if (mMessageGun.getHandler() != null) {
                Message msg = mMessageGun.getHandler().obtainMessage(MESSAGE_ANIMATION_STATE_CHANGED,
                        currentState, playTime);
                mMessageGun.getHandler().sendMessage(msg);
            } else {
                Log.w(TAG, "mMessageGun.getHandler() : is null");
            }
        }

        @Override
        public void OnReqShowTenMinDialog(int showTimes) {
            Log.d(TAG, "vehicle callback OnReqShowTenMinDialog~~~: " + showTimes);
            if (mMessageGun.getHandler() != null) {
                Message msg = mMessageGun.getHandler().obtainMessage(MESSAGE_SHOW_TEN_MINUTES_DIALOG,
                        showTimes, 0);
                mMessageGun.getHandler().sendMessage(msg);
            } else {
                Log.w(TAG, "mMessageGun.getHandler() : is null");
            }
        }

        @Override
        public void OnReqShutDown(int shutdownMode, int strEnabled) {
            Log.d(TAG, "vehicle callback OnReqShutDown~~~~" + shutdownMode
                    + ", strEnabled=" + strEnabled);
            if (mMessageGun.getHandler() != null) {
                Message msg = mMessageGun.getHandler().obtainMessage(MESSAGE_SYSTEM_SHUTDOWN_INFORM,
                        shutdownMode, strEnabled);
                mMessageGun.getHandler().sendMessage(msg);
            } else {
                Log.w(TAG, "mMessageGun.getHandler() : is null");
            }
        }

        @Override
        public void OnBrightnessChanged(int value, int notifyFlag) {
            Log.d(TAG, "vehicle callback OnBrightnessChangedListener~~~: " + value + ":" + notifyFlag);
            if (mMessageGun.getHandler() != null) {
                Message msg = mMessageGun.getHandler().obtainMessage(MESSAGE_BACKLIGHT_CHANGED,
                        value, notifyFlag);
                mMessageGun.getHandler().sendMessage(msg);
            } else {
                Log.w(TAG, "mMessageGun.getHandler() : is null");
            }
        }
    }

    private final MessageGun mMessageGun = new MessageGun();

    /**
     * Created by a field initializer, so it runs inside the SaicPowerManager constructor. It binds
     * to the looper of the thread calling the constructor and falls back to the main looper when
     * that thread has none.
     */
    private class MessageGun {
        private Handler mHandler = null;

        MessageGun() {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // Only the current state in arg1 reaches listeners. The previous state
                            // packed in arg2 is not forwarded.
                            case MESSAGE_POWER_STATE_CHANGED:
                                if (mListenerList != null) {
                                    Log.d(TAG, "power state callback:" + msg.arg1);
                                    stateCallback(msg.arg1);
                                }
                                break;
                            case MESSAGE_SYSTEM_SHUTDOWN_INFORM:
                                Log.d(TAG, "MESSAGE_SYSTEM_SHUTDOWN_INFORM:" + mSTRListenerList.size()
                                        + ": mode=" + msg.arg1 + ", strEnabled=" + msg.arg2
                                        + ", mShutDownListenerList.size=" + mShutDownListenerList.size());
                                // When arg2 is 1, STR listeners get the mode. Any other value goes
                                // to shutdown listeners with no arguments. For example,
                                // OnReqShutDown(3, 1) calls onSystemShutDownOrSTRInform(3), while
                                // OnReqShutDown(3, 0) calls onSystemShutDownInform() and drops the
                                // 3.
                                if (msg.arg2 == 1) {
                                    if (mSTRListenerList.size() > 0) {
                                        for (OnSystemSTRListener listener : mSTRListenerList) {
                                            listener.onSystemShutDownOrSTRInform(msg.arg1);
                                        }
                                    }
                                } else {
                                    if (mShutDownListenerList.size() > 0) {
                                        for (OnSystemShutDownListener listener : mShutDownListenerList) {
                                            listener.onSystemShutDownInform();
                                        }
                                    }
                                }
                                break;
                            case MESSAGE_SCREEN_STATE_CHANGED:
                                Log.d(TAG, "MESSAGE_SCREEN_STATE_CHANGED :" + mScreenStateListenerList.size());
                                if (mScreenStateListenerList.size() > 0) {
                                    for (OnScreenStateListener listener : mScreenStateListenerList) {
                                        listener.onScreenStateChanged(msg.arg1);
                                    }
                                }
                                break;
                            case MESSAGE_ANIMATION_STATE_CHANGED:
                                // Only one boot-animation listener slot exists, and it is read at
                                // dispatch time. Unregistering before the message is handled
                                // suppresses the event.
                                if (mBootAnimListener != null) {
                                    mBootAnimListener.onBootAnimStateChanged(msg.arg1, msg.arg2);
                                }
                                break;
                            // The showTimes count in arg1 is not forwarded. Power listeners
                            // instead receive POWER_SHOW_TEN_MINUTS_DIALOG (5) as the power state.
                            case MESSAGE_SHOW_TEN_MINUTES_DIALOG:
                                if (mListenerList != null) {
                                    Log.d(TAG, "power state TENMINUTES dialogcallback");
                                    stateCallback(POWER_SHOW_TEN_MINUTS_DIALOG);
                                }
                                break;
                            case MESSAGE_BACKLIGHT_CHANGED:
                                Log.d(TAG, "MESSAGE_BACKLIGHT_CHANGED:" + mBrightnessListenerList.size());
                                if (mBrightnessListenerList.size() > 0) {
                                    for (OnBrightnessChangedListener listener : mBrightnessListenerList) {
                                        listener.onBrightnessChanged(msg.arg1, msg.arg2);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
            } else {
                Log.e(TAG, "looper : is null");
            }
        }

        Handler getHandler() {
            return mHandler;
        }
    }

    /**
     * Copy-on-write lists let the handler iterate over a snapshot, so registering or removing a
     * listener during dispatch does not throw ConcurrentModificationException. Because the lists
     * are static, they are shared by every instance.
     */
    private static CopyOnWriteArrayList<OnPowerStateListener> mListenerList = new CopyOnWriteArrayList<OnPowerStateListener>();
    /**
     * A single per-instance slot. Each registration replaces the previous listener.
     */
    private OnBootAnimStateListener mBootAnimListener;
    private static CopyOnWriteArrayList<OnScreenStateListener> mScreenStateListenerList =
            new CopyOnWriteArrayList<OnScreenStateListener>();
    private static CopyOnWriteArrayList<OnBrightnessChangedListener> mBrightnessListenerList =
            new CopyOnWriteArrayList<OnBrightnessChangedListener>();
    private static CopyOnWriteArrayList<OnSystemShutDownListener> mShutDownListenerList =
            new CopyOnWriteArrayList<OnSystemShutDownListener>();
    private static CopyOnWriteArrayList<OnSystemSTRListener> mSTRListenerList =
            new CopyOnWriteArrayList<OnSystemSTRListener>();

    public interface OnPowerStateListener {
        void onCallback(int opeCode, int powerState);
    }

    public interface OnScreenStateListener {
        void onScreenStateChanged(int state);
    }

    public interface OnBrightnessChangedListener {
        void onBrightnessChanged(int value, int notifyFlag);
    }

    public interface OnSystemShutDownListener {
        void onSystemShutDownInform();
    }

    public interface OnSystemSTRListener {
        void onSystemShutDownOrSTRInform(int shutdownMode);
    }

    public interface OnBootAnimStateListener {
        void onBootAnimStateChanged(int state, long playTime);
    }

    /**
     * This is the only opeCode value that stateCallback passes to onCallback.
     */
    public static final int POWER_SAIC_TYPE = 0;

    /**
     * Device selector passed to SetBrightness: setAndroidBrightness sends 0 and the one-argument
     * setBrightness sends 1.
     */
    private static final int DEVICE_ID_ANDROID = 0;
    private static final int DEVICE_ID_BOTH = 1;
    public static final int FLAG_NOT_NOTIFY = 0;

    public static final int FLAG_NOTIFY = 1;

    /**
     * Message.what codes that exist only between the stub and the MessageGun handler.
     */
    private static final int MESSAGE_POWER_STATE_CHANGED = 0;
    private static final int MESSAGE_SYSTEM_SHUTDOWN_INFORM = 1;
    private static final int MESSAGE_SCREEN_STATE_CHANGED = 2;
    private static final int MESSAGE_ANIMATION_STATE_CHANGED = 3;
    private static final int MESSAGE_SHOW_TEN_MINUTES_DIALOG = 4;
    private static final int MESSAGE_BACKLIGHT_CHANGED = 5;

    /**
     * Returned by getBrightness and getBootAnimState when the service call throws, including when
     * no service is connected.
     */
    public static final int GET_OPERATION_FAIL = -1;

    public static final int BOOT_ANIM_STATE_PLAYING = 0;
    public static final int BOOT_ANIM_STATE_COMPLETED = 1;
    public static final int BOOT_ANIM_NOT_START = 2;

    /**
     * If the lookup fails, connectMaxusPowerService schedules a retry and returns. The constructor
     * can therefore finish with mService still null, and calls made before the retry succeeds
     * reach their catch blocks.
     */
    public SaicPowerManager() {
        try {
            mVehicleListener = new VehiclePowerListener();
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager mVehicleListener error");
        }

        connectMaxusPowerService();
        Log.d(TAG, "Maxus Power Service start:" + mService);
    }

    /**
     * Holding the list's monitor during the loop makes concurrent registerListener and
     * unregisterListener calls wait until every callback returns. A listener that unregisters
     * itself on the same thread re-enters the monitor, because Java monitors are reentrant.
     */
    private void stateCallback(int powerState) {
        Log.d(TAG, "StateCallback :" + powerState + ":" + mListenerList);

        synchronized (mListenerList) {
            for (OnPowerStateListener listener : mListenerList) {
                listener.onCallback(POWER_SAIC_TYPE, powerState);
            }
        }
    }

    public void registerBootAnimStateListener(OnBootAnimStateListener listener) {
        mBootAnimListener = listener;
    }

    public void unRegisterBootAnimStateListener() {
        mBootAnimListener = null;
    }

    /**
     * opeCode is ignored. Duplicates are detected with equals through contains, and a second
     * registration is a logged no-op.
     */
    public void registerListener(int opeCode, OnPowerStateListener listener) {
        if (mListenerList.contains(listener)) {
            Log.w(TAG, "registerListeners ignore: already registered");
            return;
        }
        synchronized (mListenerList) {
            Log.d(TAG, "registerListeners: " + listener);
            mListenerList.add(listener);
        }
    }

    /**
     * opeCode is ignored. A null listener or one that is not present is rejected with a log entry
     * and nothing is changed.
     */
    public void unregisterListener(int opeCode, OnPowerStateListener listener) {
        if (null == listener) {
            Log.e(TAG, "unRegisterListeners fail: illegal parameter (listener = null)!");
            return;
        }

        if (!mListenerList.contains(listener)) {
            Log.d(TAG, "unRegisterListeners ignore: already unRegistered");
            return;
        }

        synchronized (mListenerList) {
            Log.d(TAG, "unRegisterIpkListener: " + listener);
            mListenerList.remove(listener);
        }
    }

    /**
     * Same duplicate rule as registerListener. Registration order is the order in which listeners
     * are called.
     */
    public void registerScreenStateListener(OnScreenStateListener listener) {
        if (mScreenStateListenerList.contains(listener)) {
            Log.w(TAG, "registerScreenStateListener ignore: already registered");
            return;
        }

        synchronized (mScreenStateListenerList) {
            Log.w(TAG, "registerScreenStateListener listener: " + listener);
            mScreenStateListenerList.add(listener);
        }
    }

    public void registerBrightnessChangedListener(OnBrightnessChangedListener listener) {
        if (mBrightnessListenerList.contains(listener)) {
            Log.w(TAG, "registerBrightnessChangedListener ignore: already registered");
            return;
        }

        synchronized (mBrightnessListenerList) {
            Log.w(TAG, "register brightness listener: " + listener);
            mBrightnessListenerList.add(listener);
        }
    }

    /**
     * Null and absent listeners are logged and ignored. Otherwise the first equal entry is
     * removed.
     */
    public void unregisterBrightnessListener(OnBrightnessChangedListener listener) {
        if (null == listener) {
            Log.e(TAG, "unregisterBrightnessListener fail: illegal parameter (listener = null)!");
            return;
        }

        if (!mBrightnessListenerList.contains(listener)) {
            Log.d(TAG, "unregisterScreenStateListener ignore: already unRegistered");
            return;
        }

        synchronized (mBrightnessListenerList) {
            Log.d(TAG, "unregisterBrightnessListener: " + listener);
            mBrightnessListenerList.remove(listener);
        }
    }

    /**
     * Clears the whole static list, which also removes listeners that other callers registered
     * through any instance.
     */
    public void unregisterScreenStateListener() {
        synchronized (mScreenStateListenerList) {
            mScreenStateListenerList.clear();
        }
    }

    public void unregisterScreenStateListener(OnScreenStateListener listener) {
        if (null == listener) {
            Log.e(TAG, "unregisterScreenStateListener fail: illegal parameter (listener = null)!");
            return;
        }

        if (!mScreenStateListenerList.contains(listener)) {
            Log.d(TAG, "unregisterScreenStateListener ignore: already unRegistered");
            return;
        }

        synchronized (mScreenStateListenerList) {
            Log.d(TAG, "unregisterScreenStateListener: " + listener);
            mScreenStateListenerList.remove(listener);
        }
    }

    /**
     * Duplicate registrations are ignored. These listeners are called only when a shutdown request
     * arrives with strEnabled other than 1.
     */
    public void registerSystemShutDownListener(OnSystemShutDownListener listener) {
        if (mShutDownListenerList.contains(listener)) {
            Log.w(TAG, "registerSystemShutDownListener: already registered");
            return;
        }

        synchronized (mShutDownListenerList) {
            Log.w(TAG, "register system shutdown listener: " + listener);
            mShutDownListenerList.add(listener);
        }
    }

    public void unregisterShutDownListener(OnSystemShutDownListener listener) {
        if (null == listener) {
            Log.e(TAG, "unregisterShutDownListener fail: listener null");
        }

        if (!mShutDownListenerList.contains(listener)) {
            Log.d(TAG, "unregisterShutDownListener ignore: already unRegistered");
            return;
        }

        synchronized (mShutDownListenerList) {
            Log.d(TAG, "unregisterShutDownListener:" + listener);
            mShutDownListenerList.remove(listener);
        }
    }

    /**
     * These listeners are called only when a shutdown request arrives with strEnabled equal to 1,
     * and they receive the shutdown mode.
     */
    public void registerSTRListener(OnSystemSTRListener listener) {
        Log.w(TAG, "registerSTRListener:" + listener);

        if (mSTRListenerList.contains(listener)) {
            Log.w(TAG, "registerSTRListener ignore: already registered");
            return;
        }

        synchronized (mSTRListenerList) {
            Log.w(TAG, "register STR listener: " + listener);
            mSTRListenerList.add(listener);
        }
    }

    public void unregisterSTRListener(OnSystemSTRListener listener) {
        Log.w(TAG, "unregisterSTRListener");

        if (null == listener) {
            Log.e(TAG, "unregisterSTRListener fail: illegal parameter (listener = null)!");
            return;
        }

        if (!mSTRListenerList.contains(listener)) {
            Log.d(TAG, "unregisterSTRListener ignore: already unRegistered");
            return;
        }

        synchronized (mSTRListenerList) {
            Log.d(TAG, "unregisterSTRListener: " + listener);
            mSTRListenerList.remove(listener);
        }
    }

    /**
     * Synchronous query on the caller's thread. For example, if an earlier call read 2 and this
     * call throws, 2 is returned again. If no call has ever succeeded, 0 is returned.
     */
    public int getMCUPowerState() {
        Log.d(TAG, "getMCUPowerState");
        if (mService != null) {
            try {
                mPowerState = mService.GetCurrentPowerState();
                Log.d(TAG, "getMCUPowerState :mPowerState" + mPowerState);
            } catch (Exception e) {
                Log.e(TAG, "SaicPowerManager getMCUPowerState error : " + e.toString());
            }
        } else {
            Log.e(TAG, "SaicPowerManager getMCUPowerState get service null ");
        }
        return mPowerState;
    }

    /**
     * Works like getMCUPowerState but caches into mScreenState, so the fallback value is the last
     * success or -1.
     */
    public int getScreenSwitchState() {
        Log.d(TAG, "getScreenSwitchState");
        if (mService != null) {
            try {
                mScreenState = mService.GetScreenState();
                Log.d(TAG, "getScreenSwitchState :mScreenState " + mScreenState);
            } catch (Exception e) {
                Log.e(TAG, "SaicPowerManager getScreenState error : " + e.toString());
            }
        } else {
            Log.e(TAG, "SaicPowerManager getScreenState get service null ");
        }
        return mScreenState;
    }

    /**
     * Blocking binder call on the caller's thread. The state and package name are forwarded
     * unchanged. If the service is absent or the call throws, the exception is logged and
     * swallowed.
     */
    public void setScreenSwitchState(int state, String pkgName) {
        Log.d(TAG, "setScreenState:" + state + ":" + pkgName);
        try {
            mService.SetScreenState(state, pkgName);
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager setScreenState error : " + e.toString());
        }
    }

    /**
     * Runs synchronously on the caller's thread with device selector 0, unlike the setBrightness
     * overloads, which run on new threads.
     */
    public void setAndroidBrightness(int value) {
        Log.d(TAG, "setAndroidBrightness:" + value);
        try {
            mService.SetBrightness(value, DEVICE_ID_ANDROID);
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager setAndroidBrightness error : " + e.toString());
        }
    }

    /**
     * Each call starts its own thread, so the caller does not wait on the binder. Two quick calls
     * may reach the service in either order, and mService is read when the thread runs.
     */
    public void setBrightness(final int value) {
        Log.d(TAG, "setBrightness:" + value);
        new Thread(new Runnable() {
            public void run() {
                try {
                    mService.SetBrightness(value, DEVICE_ID_BOTH);
                    Log.d(TAG, "setBrightness~~~~ thread:" + value);
                } catch (Exception e) {
                    Log.e(TAG, "SaicPowerManager setBrightness error : " + e.toString());
                }
            }
        }).start();
    }

    /**
     * Sends value and notifyFlag unchanged through SetBrightnessNotify on a new thread, with the
     * same ordering caveat as the one-argument overload.
     */
    public void setBrightness(final int value, final int notifyFlag) {
        Log.d(TAG, "setBrightness:" + value + ":" + notifyFlag);
        new Thread(new Runnable() {
            public void run() {
                try {
                    mService.SetBrightnessNotify(value, notifyFlag);
                } catch (Exception e) {
                    Log.e(TAG, "SaicPowerManager setBrightness error : " + e.toString());
                }
            }
        }).start();
    }

    /**
     * Returns the service's value, or GET_OPERATION_FAIL (-1) if the call throws. Nothing is
     * cached, so a failure does not return an earlier reading.
     */
    public int getBrightness() {
        int rt = GET_OPERATION_FAIL;
        try {
            rt = mService.GetBrightness();
            Log.d(TAG, "getBrightness :" + rt);
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager getBrightness error : " + e.toString());
        }
        return rt;
    }

    /**
     * The service's value is returned as is. -1 means the query failed and is distinct from the
     * BOOT_ANIM_STATE_* constants 0 to 2.
     */
    public int getBootAnimState() {
        int rt = GET_OPERATION_FAIL;
        try {
            rt = mService.GetBootAnimState();
            Log.d(TAG, "getBootAnimState:" + rt);
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager setBrightness error : " + e.toString());
        }
        return rt;
    }

    public void exitBootAnimation() {
        Log.d(TAG, "exitBootAnimation:");
        try {
            mService.ExitBootAnimation();
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager setBrightness error : " + e.toString());
        }
    }

    private static int CONTINUE_USE = 1;
    private static int AGREE_SLEEP = 2;

    /**
     * These helpers send fixed op ids through sendUserOp: keep-on sends 1 and shutdown sends 2.
     */
    public void notifyMCUKeepOn() {
        sendUserOp(CONTINUE_USE);
    }

    public void notifyMCUShutDown() {
        sendUserOp(AGREE_SLEEP);
    }

    /**
     * Public, so callers can also pass other op ids, which are forwarded unchanged.
     */
    public void sendUserOp(int opId) {
        Log.d(TAG, "sendUserOp:" + opId);
        try {
            mService.SendUserOp(opId); // opId 1: continue use； opId 2: agree sleep；
        } catch (Exception e) {
            Log.e(TAG, "SaicPowerManager sendUserOp error : " + e.toString());
        }
    }

    /**
     * Called on a binder thread, with a cookie that is always the 0 given to linkToDeath. The work
     * is posted to the main handler so that clearing fields and rescheduling happen on one thread.
     * Nulling mVehicleListener makes the next connect create and register a new stub.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        public void serviceDied(long cookie) {
            Log.d(TAG, "serviceDied:");
            mHandler.post(new Runnable() {
                public void run() {
                    synchronized (mLock) {// 同步锁
                        mService = null;
                        mVehicleListener = null;
                        scheduleMaxusPowerServiceReconnection();// 重连
                    }
                }
            });
        }
    };

    /**
     * Posts a single attempt 500 ms later on the main looper. Because a failed connect calls this
     * again, the calls form a retry loop that stops only after getService returns non-null and
     * linkToDeath succeeds.
     */
    public void scheduleMaxusPowerServiceReconnection() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                connectMaxusPowerService();
            }
        }, SAIC_POWER_SERVICE_RECONNECT_DELAY_MS);// 500ms
    }

    /**
     * Steps in order: look up the service, link the death recipient, create the stub if needed,
     * then register it. If getService throws, mService keeps its previous value, which is null on
     * the reconnect path.
     */
    public void connectMaxusPowerService() {
        Log.d(TAG, "connectMaxusPowerService called");
        try {
            mService = IMaxusPowerService.getService();
            Log.d(TAG, "Maxus power service mService=" + mService);
        } catch (RemoteException | NoSuchElementException ex) {
            Log.e(TAG, "get Maxus Power Service fail-time too short");
        }
        if (mService == null) {
            scheduleMaxusPowerServiceReconnection();
            Log.e(TAG, "Reconnecting Maxus power Service failed.");
        } else {
            try {
                // If linking fails, the service is dropped and another attempt is scheduled.
                mService.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException ex) {
                Log.e(TAG, "connectMaxusPowerService: linkToDeath fail");
                mService = null;
                scheduleMaxusPowerServiceReconnection();
                return;
            }
            // The stub is null after a service death, or if building it failed in the constructor.
            // It is recreated here so the new service instance gets a listener.
            if (mVehicleListener == null) {
                try {
                    mVehicleListener = new VehiclePowerListener();
                } catch (Exception e) {
                    Log.e(TAG, "SaicPowerManager mVehicleListener error.");
                }
            }

            // A registration failure is only logged and is not retried. The service stays
            // connected but sends no callbacks until the next death and reconnect.
            if (mVehicleListener != null) {
                try {
                    mService.registerMaxusPowerServiceListener(mVehicleListener);
                } catch (Exception e) {
                    Log.e(TAG, "SaicPowerManager registerListener error : " + e.toString());
                }
            }
        }
    }
}
