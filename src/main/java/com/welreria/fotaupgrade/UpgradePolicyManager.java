package com.welreria.fotaupgrade;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.HashMap;

/**
 * Process-wide instance whose listeners are keyed by caller-chosen strings.
 */
public class UpgradePolicyManager {
    private static final String TAG = "UpgradePolicyManager";
    private Context mContext;
    private static UpgradePolicyManager mUpgradePolicyManager;
    /**
     * Guarded by mLock, because register and unregister may run on different threads.
     */
    private final HashMap<String, OnUpgradeListener> mUpgradeListeners = new HashMap<String, OnUpgradeListener>();
    private static Object sLock = new Object();
    private final Object mLock = new Object();
    private ServiceConnection mConnection = null;

    public interface OnUpgradeListener {
        void onUpgradeStatus(int flag, int progress, int component);

        void onUpgradeResult(int result, int component);
    }

    public void createConnect(Context context, ServiceConnection conn) {
        Log.d(TAG, "create Connect getPackageName : " + context.getPackageName());
        // Keeps the caller's connection and context for later use.
        mConnection = conn;
        mContext = context;
        Intent intent = new Intent("com.welreria.upgrade.IUpgrade");
        intent.setPackage("com.welreria.upgrade");
        Log.d(TAG, "bindService");
    }

    /**
     * Returns null if construction threw. The field then stays null, so a later call tries again.
     */
    public static UpgradePolicyManager getInstance() {
        synchronized (sLock) {
            if (mUpgradePolicyManager == null) {
                try {
                    mUpgradePolicyManager = new UpgradePolicyManager();
                } catch (Exception e) {
                    Log.d(TAG, "Init UpgradePolicyManager error : " + e.getMessage());
                }
            }

            return mUpgradePolicyManager;
        }
    }

    public void disConnect(Context context) {
        Log.d(TAG, "disConnect getPackageName :" + context.getPackageName());
    }

    /**
     * Registering again under the same key replaces the earlier listener.
     */
    public void registerCallBack(OnUpgradeListener callBack, String key) {
        synchronized (mLock) {
            mUpgradeListeners.put(key, callBack);
        }
    }

    public void unRegisterCallBack(String key) {
        synchronized (mLock) {
            mUpgradeListeners.remove(key);
        }
    }

    public void startUpgrade(int type, String name) {

    }

    public String getUpgradeResult() {
        String result = "";

        return result;
    }
}
