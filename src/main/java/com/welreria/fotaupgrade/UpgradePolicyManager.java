/*
 * Client side of a bound upgrade service. It binds by action and package, keeps the IUpgrade proxy
 * while connected, and routes the service's keyed status and result events to listeners registered
 * under the same string keys. Listeners live in a map guarded by mLock. Each registration is sent
 * to the service at once when bound, and is replayed for every key on each connect, so keys
 * registered before binding still take effect. All remote calls go through call or run, which turn
 * a missing service or a RemoteException into a fallback value instead of an error.
 */
package com.welreria.fotaupgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.welreria.upgrade.IUpgrade;
import com.welreria.upgrade.IUpgradeCallback;

import java.util.HashMap;

public class UpgradePolicyManager {
    private static final String TAG = "UpgradePolicyManager";
    private Context mContext;
    private static UpgradePolicyManager mUpgradePolicyManager;
    /**
     * Keyed by the caller's string. A second registration under the same key replaces the earlier
     * listener.
     */
    private final HashMap<String, OnUpgradeListener> mUpgradeListeners = new HashMap<String, OnUpgradeListener>();
    private static Object sLock = new Object();
    private final Object mLock = new Object();
    private ServiceConnection mConnection = null;
    /**
     * Set on connect and cleared on disconnect and by disConnect. It is read once per remote call.
     */
    private IUpgrade mService;

    public interface OnUpgradeListener {
        void onUpgradeStatus(int flag, int progress, int component);

        void onUpgradeResult(int result, int component);
    }

    /**
     * Binds with BIND_AUTO_CREATE through the internal connection, which forwards connect and
     * disconnect events to conn. conn may be null, since the forwarding checks for it.
     */
    public void createConnect(Context context, ServiceConnection conn) {
        Log.d(TAG, "create Connect getPackageName : " + context.getPackageName());
        mConnection = conn;
        mContext = context;
        Intent intent = new Intent("com.welreria.upgrade.IUpgrade");
        intent.setPackage("com.welreria.upgrade");
        Log.d(TAG, "bindService");
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Keeps the service while bound, registers every key's callback with it and passes the
     * connect and disconnect on to the caller's connection.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IUpgrade.Stub.asInterface(service);
            synchronized (mLock) {
                // Replays each stored key, because registrations made while unbound only reached
                // the local map.
                for (String key : mUpgradeListeners.keySet()) {
                    run(s -> s.registerCallBack(mUpgradeCallback, key));
                }
            }
            if (mConnection != null) {
                mConnection.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            if (mConnection != null) {
                mConnection.onServiceDisconnected(name);
            }
        }
    };

    /**
     * Each event goes to the listener registered under its key, if any.
     */
    private final IUpgradeCallback mUpgradeCallback = new IUpgradeCallback.Stub() {
        @Override
        public void onUpgradeStatus(int flag, int progress, int component, String key) {
            OnUpgradeListener listener = listenerOf(key);
            if (listener != null) {
                listener.onUpgradeStatus(flag, progress, component);
            }
        }

        @Override
        public void onUpgradeResult(int result, int component, String key) {
            OnUpgradeListener listener = listenerOf(key);
            if (listener != null) {
                listener.onUpgradeResult(result, component);
            }
        }
    };

    /**
     * Takes the lock so that a lookup on a binder thread never sees the map halfway through an
     * update from registerCallBack or unRegisterCallBack.
     */
    private OnUpgradeListener listenerOf(String key) {
        synchronized (mLock) {
            return mUpgradeListeners.get(key);
        }
    }

    private interface Query<T> {
        T call(IUpgrade service) throws RemoteException;
    }

    private interface Command {
        void run(IUpgrade service) throws RemoteException;
    }

    /**
     * Returns fallback while unbound or when the remote call fails.
     */
    private <T> T call(Query<T> query, T fallback) {
        // Copied to a local, so a disconnect that clears mService during the call cannot turn this
        // reference null partway through.
        IUpgrade service = mService;
        if (service != null) {
            try {
                return query.call(service);
            } catch (RemoteException e) {
                Log.e(TAG, "upgrade service call failed", e);
            }
        }
        return fallback;
    }

    /**
     * Wraps the command in a query that returns null, with null as the fallback, so
     * fire-and-forget calls share the same handling of an unbound service and of failures.
     */
    private void run(Command command) {
        call(s -> {
            command.run(s);
            return null;
        }, null);
    }

    /**
     * Creates the instance lazily under sLock. If construction throws, this logs the error and
     * returns null, and a later call tries again.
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

    /**
     * unbindService does not report onServiceDisconnected, so mService is cleared here to stop
     * further remote calls.
     */
    public void disConnect(Context context) {
        Log.d(TAG, "disConnect getPackageName :" + context.getPackageName());
        context.unbindService(mServiceConnection);
        mService = null;
    }

    /**
     * The listener is stored first, so a registration made while unbound is still sent later by
     * onServiceConnected.
     */
    public void registerCallBack(OnUpgradeListener callBack, String key) {
        synchronized (mLock) {
            mUpgradeListeners.put(key, callBack);
        }
        run(s -> s.registerCallBack(mUpgradeCallback, key));
    }

    /**
     * The listener is removed locally even when unbound. In that case the remote unregister is
     * skipped, and a later connect no longer replays the key.
     */
    public void unRegisterCallBack(String key) {
        synchronized (mLock) {
            mUpgradeListeners.remove(key);
        }
        run(s -> s.unRegisterCallBack(key));
    }

    public void startUpgrade(int type, String name) {
        run(s -> s.startUpgrade(type, name));
    }

    /**
     * Returns an empty string while unbound or when the remote call fails, so callers cannot tell
     * either case apart from an empty result.
     */
    public String getUpgradeResult() {
        return call(s -> s.getUpgradeResult(), "");
    }
}
