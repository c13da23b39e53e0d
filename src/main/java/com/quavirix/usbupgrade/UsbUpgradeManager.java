/*
 * Process-wide singleton client for a remote upgrade service, bound by action in a fixed package.
 * Most calls check the binder proxy; when it is absent they log and return a default (null, false
 * or RESULT_INIT) and do nothing else. Tab listeners and the reboot, keep-alive and result
 * callbacks are stored before that check, so onServiceConnected can send them again after a
 * reconnect. Replies come through three binder stubs that pass them on to the stored callbacks;
 * the reboot and keep-alive sets are emptied after each reply. MCU status and result events also
 * drive BaseHelper's detailed status.
 */
package com.quavirix.usbupgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.quavirix.upgrade.ICanNetKeepAliveCallback;
import com.quavirix.upgrade.IRebootMcuCallback;
import com.quavirix.upgrade.IUpgradeCallBack;
import com.quavirix.upgrade.IUpgradeResult;
import com.quavirix.upgrade.IUsbUpgrade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UsbUpgradeManager extends BaseHelper {
    private static final String TAG = UsbUpgradeManager.class.getSimpleName();
    /**
     * The service passes one of these as the first argument of its status and result events;
     * ID_MCU and ID_BOTH change the detailed status, ID_SOC does not.
     */
    public static final int ID_MCU = 1;
    public static final int ID_SOC = 2;
    public static final int ID_BOTH = 3;

    /**
     * 安卓端未获取结果
     */
    public static final int RESULT_INIT = -1;

    /**
     * 升级成功
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * 升级失败（没有具体错误码）
     */
    public static final int RESULT_FAIL = 1;
    /**
     * 外设存储失败
     */
    public static final int RESULT_FAIL_STORAGE = 2;

    /**
     * MCU大包错误
     */
    public static final int RESULT_MCU_PACKAGE_ERROR = 3;
    /**
     * MCU 跳转app后，mpu失败(mcu原错误码)
     */
    public static final int RESULT_MCU_FAIL = 4;
    /**
     * MCU 超时(mcu原错误码)
     */
    public static final int RESULT_MCU_OVERTIME = 5;
    /**
     * MCU 模式错误
     */
    public static final int RESULT_MCU_MODE_ERROR = 6;
    /**
     * 没有需要升级的MCU包
     */
    public static final int RESULT_MCU_NO_PACKAGE = 7;
    /**
     * 取消MCU升级
     */
    public static final int RESULT_MCU_CANCEL = 8;

    /**
     * MPU 升级失败(其他原因)
     */
    public static final int RESULT_MPU_FAIL = 9;
    /**
     * 没找到升级包/升级包没解压/升级包格式错误
     */
    public static final int RESULT_MPU_NO_PACKAGE = 10;
    /**
     * 连续两次下电都进入升级配置模式
     */
    public static final int RESULT_MPU_RETRY_FAIL = 11;
    /**
     * MPU升级包错误
     */
    public static final int RESULT_MPU_PACKAGE_ERROR = 12;
    /**
     * 取消MPU升级
     */
    public static final int RESULT_MPU_CANCEL = 13;

    /**
     * 两个都取消
     */
    public static final int RESULT_BOTH_CANCEL = 14;


    /**
     * Values passed to notifyDetailedStatus by the upgrade callback.
     */
    public final static int MCU_STATUS_SUCCESS = 0x0;// MCU升级成功
    public static final int MCU_STATUS_UPGRADING = 0x1;//  MCU UPGRADING

    /**
     * Null before the first connect and after a disconnect or binder death; every remote call
     * checks it first.
     */
    private IUsbUpgrade iUsbUpgradeService;

    /**
     * mLock guards mUpgradeListeners and mRebootLock guards rebootCallbackSet;
     * mCanNetKeepAliveLock guards the keep-alive set and, as used here, resultCallbackSet too.
     */
    private final Object mLock = new Object();
    private final Object mRebootLock = new Object();
    private final Object mCanNetKeepAliveLock = new Object();
    /**
     * One listener per tab name: registering a tab again replaces its listener.
     */
    private final HashMap<String, OnUpgradeListener> mUpgradeListeners = new HashMap<>();
    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile UsbUpgradeManager usbUpgradeManager;
    private Set<RebootCallback> rebootCallbackSet = new HashSet<>();
    private Set<CanNetKeepAliveCallback> canNetKeepAliveSet = new HashSet<>();
    private Set<ResultCallback> resultCallbackSet = new HashSet<>();
    // 记录接口上次的入参，服务重连时重新下发
    private int mLastKeepAlivePeriod;
    private int mLastRebootTimeout;

    /**
     * Binding starts here, so the connection is requested by the first getInstance call.
     */
    private UsbUpgradeManager(Context context) {
        mContext = context;
        forceBindService();
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore theirs.
     */
    public static UsbUpgradeManager getInstance(Context context) {
        if (usbUpgradeManager == null) {
            synchronized (UsbUpgradeManager.class) {
                if (usbUpgradeManager == null) {
                    usbUpgradeManager = new UsbUpgradeManager(context);
                }
            }
        }
        return usbUpgradeManager;
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "client connect upgrade service");
        try {
            // asInterface gives null for a null binder, and the return below then also skips
            // linkToDeath.
            iUsbUpgradeService = IUsbUpgrade.Stub.asInterface(service);
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "upgrade service not found!");
                return;
            }
            // Every tab is sent again.
            HashMap<String, OnUpgradeListener> listeners;
            // Copying under the lock lets registerCallBack, which takes mLock itself and makes a
            // remote call, run outside it.
            synchronized (mLock) {
                listeners = new HashMap<>(mUpgradeListeners);
            }
            for (Map.Entry<String, OnUpgradeListener> next : listeners.entrySet()) {
                registerCallBack(next.getValue(), next.getKey());
            }

            // A pending reboot callback makes a reconnect issue the MCU reboot again with the last
            // timeout asked for. The stored callbacks stay in the set and are answered by that
            // reboot's result.
            if (rebootCallbackSet.size() > 0) {
                reboot(mLastRebootTimeout, rebootCallbackSet.iterator().next());
            }

            // The keep-alive request is sent again with the last period; every stored callback,
            // not only the one passed, is answered by its result.
            if (canNetKeepAliveSet.size() > 0) {
                canNetKeepAlive(mLastKeepAlivePeriod, canNetKeepAliveSet.iterator().next());
            }

            // The HashSet ignores the re-added callback, so this only registers iUpgradeResult
            // with the new service again.
            if (resultCallbackSet.size() > 0) {
                registerUpgradeResult(resultCallbackSet.iterator().next());
            }
        } catch (Exception e) {
            Log.d(TAG, "onServiceConnected excep:" + e.getMessage());
        }
        // Reached even when the replay above threw, since that exception is caught first.
        try {
            service.linkToDeath(new UsbBinderDeathRecipient(), 0);
        } catch (RemoteException e) {
            Log.e(TAG, "link to death exception ", e);
        }
    }

    /**
     * The listener is stored before the connection check, so a reconnect registers it. The same
     * mUpgradePolicyCallback goes to the service for every tab, and the tab name it sends back
     * picks the listener.
     */
    public void registerCallBack(OnUpgradeListener listen, String tab) {
        synchronized (mLock) {
            mUpgradeListeners.put(tab, listen);
        }
        try {
            if (iUsbUpgradeService != null) {
                iUsbUpgradeService.registerCallBack(mUpgradePolicyCallback, tab);
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call registerCallBack() on UpgradeService:", e);
        }
    }

    public interface ReadyBindServiceCallback {
        void isReady(boolean ready);
    }


    public interface OnUpgradeListener {
        void onUpgradeStatus(int id, int type, int result);

        void onUpgradeResult(int id, int result);

    }

    public interface ResultCallback {
        void upgradeResult(int result);
    }

    /**
     * Clearing the proxy makes later calls log and return; a new proxy arrives only through
     * onServiceConnected.
     */
    private class UsbBinderDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            Log.d(TAG, "binder died ...");
            iUsbUpgradeService = null;
        }
    }

    @Override
    protected void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "client disconnect");
        iUsbUpgradeService = null;
    }


    /**
     * 获取mcu当前版本号
     */
    public String getMcuCurrentVersion() {
        // Null when disconnected or when the remote call throws.
        String info = null;
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "getMcuCurrentVersion remote service is not connected !");
                return info;
            }
            info = iUsbUpgradeService.getMcuCurrentVersion();
        } catch (RemoteException e) {
            Log.e(TAG, "getMcuCurrentVersion: ", e);
        }
        return info;
    }

    /**
     * 获取mcu ota版本号
     */
    public String getMcuOtaVersion() {
        String info = null;
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "getMcuOtaVersion remote service is not connected !");
                return info;
            }
            info = iUsbUpgradeService.getMcuOtaVersion();
        } catch (RemoteException e) {
            Log.e(TAG, "getMcuOtaVersion: ", e);
        }
        return info;
    }

    /**
     * 设置mcu心跳开启
     */
    public void startHeartBeatToMCU() {
        // Not stored, so a reconnect does not turn the heartbeat back on.
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "mcuHearBeat remote service is not connected !");
                return;
            }
            iUsbUpgradeService.startHeartBeatToMCU();
        } catch (RemoteException e) {
            Log.e(TAG, "mcuHearBeat: ", e);
        }
    }

    /**
     * 设置mcu心跳关闭
     */
    public void stopHeartBeatToMCU() {
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "mcuHearBeat remote service is not connected !");
                return;
            }
            iUsbUpgradeService.stopHeartBeatToMCU();
        } catch (RemoteException e) {
            Log.e(TAG, "mcuHearBeat: ", e);
        }
    }

    /**
     * 停止升级
     */
    public void stopUpgrade(int type) {
        // type goes to the service unchanged.
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "mcuHearBeat remote service is not connected !");
                return;
            }
            iUsbUpgradeService.stopUpgrade(type);
        } catch (RemoteException e) {
            Log.e(TAG, "mcuHearBeat: ", e);
        }
    }

    /**
     * One stub shared by all tabs; AIDL delivers its calls on a binder thread, so listeners run
     * there.
     */
    private IUpgradeCallBack mUpgradePolicyCallback = new IUpgradeCallBack.Stub() {

        @Override
        public void upgradeStatus(int id, int type, int result, String tabName) throws RemoteException {
            // Every MCU status event sends MCU_STATUS_UPGRADING, but BaseHelper drops repeats, so
            // only the first after a change reaches detailed listeners.
            if (id == ID_MCU || id == ID_BOTH) {
                notifyDetailedStatus(MCU_STATUS_UPGRADING);
            }
            OnUpgradeListener onUpgradeListener;
            synchronized (mLock) {
                onUpgradeListener = mUpgradeListeners.get(tabName);
            }
            if (onUpgradeListener != null) {
                onUpgradeListener.onUpgradeStatus(id, type, result);
            } else {
                Log.d(TAG, "get listen err (tab)");
            }
        }

        @Override
        public void upgradeResult(int id, int result, String tabName) throws RemoteException {
            // The detailed status becomes MCU_STATUS_SUCCESS whatever result holds; a result of 9
            // after status events still moves it from 1 to 0.
            if (id == ID_MCU || id == ID_BOTH) {
                notifyDetailedStatus(MCU_STATUS_SUCCESS);
            }
            OnUpgradeListener onUpgradeListener;
            synchronized (mLock) {
                onUpgradeListener = mUpgradeListeners.get(tabName);
            }
            if (onUpgradeListener != null) {
                onUpgradeListener.onUpgradeResult(id, result);
            } else {
                Log.d(TAG, "get listen err (tab)");
            }
        }
    };

    public void unRegisterCallBack(String tabName) {
        // Removed locally first, so a reconnect will not register this tab again.
        synchronized (mLock) {
            mUpgradeListeners.remove(tabName);
        }
        try {
            if (iUsbUpgradeService != null) {
                iUsbUpgradeService.unRegisterCallBack(tabName);
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call unRegisterCallBack() on UpgradeService:", e);
        }
    }

    /**
     * 启动升级
     */
    public void startUpgrade(int type, HashMap<Integer, String> file) {
        // Not stored; a call made while disconnected is lost.
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "startUpgrade remote service is not connected !");
                return;
            }
            iUsbUpgradeService.startUpgrade(type, file);
        } catch (RemoteException e) {
            Log.e(TAG, "startUpgrade: ", e);
        }
    }

    public void reboot() {
        // Timeout 0 and a null callback; the null entry is skipped when the result arrives.
        reboot(0, null);
    }

    /**
     * 供外部接口
     */
    public void reboot(int timeout, RebootCallback rebootCallback) {
        // The callback and timeout are stored before the connection check, so a reconnect issues
        // the same reboot. A HashSet keeps each callback once, and one result answers all pending
        // callbacks.
        mLastRebootTimeout = timeout;
        try {
            synchronized (mRebootLock) {
                rebootCallbackSet.add(rebootCallback);
            }
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "reboot remote service is not connected !");
                return;
            }
            // The same iRebootMcuCallback is passed each time, so one result clears every pending
            // callback.
            iUsbUpgradeService.rebootMcu(timeout, iRebootMcuCallback);
        } catch (RemoteException e) {
            Log.e(TAG, "reboot exception: ", e);
        }
    }

    private IRebootMcuCallback iRebootMcuCallback = new IRebootMcuCallback.Stub() {
        @Override
        public void onRebootResult(boolean result) throws RemoteException {
            Log.d(TAG, " reboot result " + result);
            synchronized (mRebootLock) {
                Iterator<RebootCallback> iterator = rebootCallbackSet.iterator();
                while (iterator.hasNext()) {
                    RebootCallback next = iterator.next();
                    // reboot() registers a null callback
                    if (next != null) {
                        next.onRebootResult(result);
                    }
                    // Emptying the set means a later reconnect does not send the reboot again.
                    iterator.remove();
                }
            }
        }
    };

    public interface RebootCallback {
        void onRebootResult(boolean result);
    }

    public interface CanNetKeepAliveCallback {
        void onCanNetKeepAliveResult(boolean result);
    }

    /**
     * 供外部接口
     */
    public void canNetKeepAlive(int timeMills, CanNetKeepAliveCallback canNetKeepAliveCallback) {
        // Stored before the connection check so onServiceConnected can send the last period again.
        mLastKeepAlivePeriod = timeMills;
        try {
            synchronized (mCanNetKeepAliveLock) {
                canNetKeepAliveSet.add(canNetKeepAliveCallback);
            }
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "startUpgrade remote service is not connected !");
                return;
            }
            iUsbUpgradeService.canNetKeepAlive(timeMills, iCanNetKeepAliveCallback);
        } catch (RemoteException e) {
            Log.e(TAG, "can net keep alive exception: ", e);
        }
    }

    private ICanNetKeepAliveCallback iCanNetKeepAliveCallback = new ICanNetKeepAliveCallback.Stub() {

        @Override
        public void onCanNetKeepAliveResult(boolean result) throws RemoteException {
            Log.d(TAG, " onCanNetKeepAliveResult result " + result);
            synchronized (mCanNetKeepAliveLock) {
                Iterator<CanNetKeepAliveCallback> iterator = canNetKeepAliveSet.iterator();
                while (iterator.hasNext()) {
                    CanNetKeepAliveCallback next = iterator.next();
                    next.onCanNetKeepAliveResult(result);
                    // Removed after delivery, so each callback hears only the next result.
                    iterator.remove();
                }
            }
        }
    };

    /**
     * Unlike the reboot and keep-alive stubs, callbacks stay in the set and receive every later
     * result.
     */
    private IUpgradeResult iUpgradeResult = new IUpgradeResult.Stub() {
        @Override
        public void onResult(int result) throws RemoteException {
            Log.d(TAG, " onCanNetKeepAliveResult result " + result);
            synchronized (mCanNetKeepAliveLock) {
                Iterator<ResultCallback> iterator = resultCallbackSet.iterator();
                while (iterator.hasNext()) {
                    ResultCallback next = iterator.next();
                    next.upgradeResult(result);

                }
            }
        }
    };

    /**
     * 供外部接口
     */
    public void canNetHeartBeat(int timeMills) {
        // Not stored, so it is not repeated after a reconnect.
        try {
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "startUpgrade remote service is not connected !");
                return;
            }
            iUsbUpgradeService.canNetHeartbeat(timeMills);
        } catch (RemoteException e) {
            Log.e(TAG, "startUpgrade: ", e);
        }
    }

    /**
     * 供外部接口
     */
    public int getUpgradeResult() {
        // RESULT_INIT (-1) when disconnected or when the call throws.
        int result = RESULT_INIT;
        try {
            if (iUsbUpgradeService != null) {
                result = iUsbUpgradeService.getUpgradeResult();
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call getUpgradeResult() on UpgradeService:", e);
        }
        return result;
    }

    /**
     * 供外部接口
     */
    public boolean clearFotaUpgradeCache() {
        // False when disconnected or when the call throws.
        boolean result = false;
        try {
            if (iUsbUpgradeService != null) {
                result = iUsbUpgradeService.clearFotaUpgradeCache();
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call clearFotaUpgradeCache() on UpgradeService:", e);
        }
        return result;
    }

    /**
     * 供外部接口
     */
    public void registerUpgradeResult(ResultCallback resultCallback) {
        // The callback is stored first so a reconnect registers iUpgradeResult again; that single
        // stub serves every stored callback.
        try {
            synchronized (mCanNetKeepAliveLock) {
                resultCallbackSet.add(resultCallback);
            }
            if (iUsbUpgradeService == null) {
                Log.d(TAG, "startUpgrade remote service is not connected !");
                return;
            }
            iUsbUpgradeService.registerUpgradeResult(iUpgradeResult);
        } catch (RemoteException e) {
            Log.e(TAG, "startUpgrade: ", e);
        }
    }

    public void forceBindService() {
        // The explicit package keeps the intent to one app, and BIND_AUTO_CREATE starts the
        // service if needed; the outcome arrives at BaseHelper's connection.
        Log.d(TAG, "create Connect getPackageName : " + mContext.getPackageName());
        Intent intent = new Intent("com.quavirix.upgrade.fotaService");
        intent.setPackage("com.quavirix.upgrade");
        mContext.bindService(intent, getServiceConnection(), Context.BIND_AUTO_CREATE);
        Log.d(TAG, "bindService");
    }

    //服务是否启动完成
    public void isServiceBinderReady(ReadyBindServiceCallback readyBindServiceCallback) {
        // When not ready the callback first gets false, then stays registered and gets every later
        // status change, including false on a disconnect and repeats after detailed-status
        // changes.
        if (isStatusReady()) {
            readyBindServiceCallback.isReady(true);
        } else {
            readyBindServiceCallback.isReady(false);
            registerStatusListener(new StatusCallback() {
                @Override
                public void onStatusChange(boolean success) {
                    readyBindServiceCallback.isReady(success);
                }
            });
        }
    }
}
