/*
 * Wraps a system key policy service, reached by name through ServiceManager, so that clients can
 * register per-key listeners and a single power key listener, and can query or change key
 * dispatch. One binder callback receives every key event from the service. Power key events go
 * straight to the power listener on the binder thread. All other events are posted to a Handler
 * and delivered to the listener stored under the event's key. Listener keys are the caller's key
 * joined with the calling package, and the map holding them is guarded by mLock. Remote calls are
 * wrapped so that a missing service or an exception is logged and a default is returned.
 */
package com.welreria.hardkey;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.ServiceManager;
import android.util.Log;
import android.view.KeyEvent;

import java.util.HashMap;

public class KeyPolicyManager {
    private static final String TAG = "KeyPolicyManager";

    /**
     * Key string reserved for the power listener. Events under it bypass the handler and the
     * listener map.
     */
    public static final String POWER_KEY = "PowerKey";

    private Context mContext;

    private IKeyPolicyManager mService;

    private static KeyPolicyManager mKeyPolicyManager;

    private static Object sLock = new Object();

    private final Object mLock = new Object();
    /**
     * Keys are the caller's key plus the calling package, as built in registerKeyCallBack. That
     * combined string is what the service passes back in callbackEvent.
     */
    private final HashMap<String, OnKeyCallBackListener> mKeyCallBackListeners
            = new HashMap<String, OnKeyCallBackListener>();
    /**
     * Holds one power listener at a time; setting a new one replaces the previous listener.
     */
    private OnKeyCallBackListener mPowerKeyListener;

    public interface OnKeyCallBackListener {
        void onKeyEventCallBack(KeyEvent event);
    }

    /**
     * Field initializers, including the handler delegate, run before this body, so the delegate
     * binds to the looper of the constructing thread. Throws when the context is null or the
     * service is not registered.
     */
    public KeyPolicyManager(Context context) {
        mContext = context;
        if (mContext == null) {
            throw new IllegalArgumentException("KeyPolicyManager context is null!");
        }
        // Get the binder for the key policy service
        if (!getService()) {
            throw new RuntimeException("KeyPolicyManagerService is not available!");
        }
    }

    /**
     * The context is used only on the first successful call. If the constructor throws, null is
     * returned and the next call tries again.
     */
    public static KeyPolicyManager getInstance(Context context) {
        synchronized (sLock) {
            if (mKeyPolicyManager == null) {
                try {
                    mKeyPolicyManager = new KeyPolicyManager(context);
                } catch (Exception e) {
                    Log.d(TAG, "Init KeyPolicyManager error : " + e.getMessage());
                }
            }

            return mKeyPolicyManager;
        }
    }

    /**
     * Returns false and leaves mService unchanged when the service is not registered, so it can be
     * called again to retry.
     */
    public boolean getService() {
        IBinder b = ServiceManager.getService("KeyPolicyManagerService");
        if (b == null) {
            Log.d(TAG, "Key policy manager service not found!");
            return false;
        }
        mService = IKeyPolicyManager.Stub.asInterface(b);
        return true;
    }

    public void registerKeyCallBack(OnKeyCallBackListener callBack, String key,
            String callingPackage) {
        // For example, key Home with package p.q gives Homep.q. Unregistration builds the same
        // string.
        key += callingPackage;
        synchronized (mLock) {
            // A repeated combined key keeps the first listener and is not sent to the service
            // again.
            if (mKeyCallBackListeners.containsKey(key)) {
                return;
            }
            mKeyCallBackListeners.put(key, callBack);
        }
        try {
            if (mService != null) {
                mService.registerKeyCallBack(mKeyPolicyCallback, key);
                Log.i(TAG, "registerKeyCallBack is called");
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call registerKeyCallBack() on KeyPolicyManagerService:", e);
        }
    }

    public void unRegisterKeyCallBack(OnKeyCallBackListener callBack, String key,
            String callingPackage) {
        // callBack is not used here; removal is by the combined key alone.
        key += callingPackage;
        synchronized (mLock) {
            mKeyCallBackListeners.remove(key);
        }
        try {
            if (mService != null) {
                mService.unRegisterKeyCallBack(key);
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call unRegisterKeyCallBack() on KeyPolicyManagerService:", e);
        }
    }

    /**
     * Outside an incoming binder call, Binder.getCallingUid returns this process's own uid. The
     * check therefore passes only when this process runs as the system uid or is serving a call
     * from it.
     */
    private void checkPermission() throws Exception {
        if (Binder.getCallingUid() != Process.SYSTEM_UID) {
            throw new SecurityException("Only the system can call this func.");
        }
    }

    public void setPowerKeyCallBack(OnKeyCallBackListener callBack, String key) {
        if (POWER_KEY.equals(key)) {
            // The listener is stored before the permission check, so only the service registration
            // depends on the caller being the system.
            mPowerKeyListener = callBack;
            try {
                checkPermission();
                if (mService != null) {
                    mService.registerKeyCallBack(mKeyPolicyCallback, POWER_KEY);
                } else {
                    Log.e(TAG, "mService is not existed");
                }
            } catch (Exception e) {
                Log.e(TAG, "Can't call registerKeyCallBack() on KeyPolicyManagerService:", e);
            }
        }
    }

    public void removePowerKeyCallBack(OnKeyCallBackListener callBack, String key) {
        if (POWER_KEY.equals(key)) {
            mPowerKeyListener = null;
            try {
                checkPermission();
                if (mService != null) {
                    mService.unRegisterKeyCallBack(POWER_KEY);
                } else {
                    Log.e(TAG, "mService is not existed");
                }
            } catch (Exception e) {
                Log.e(TAG, "Can't call removePowerKeyCallBack() on KeyPolicyManagerService:", e);
            }
        }
    }

    public void setKeyDispatchEnable(boolean enable) {
    }

    public void setKeyDispatchEnable(boolean enable, String key) {
        try {
            if (mService != null) {
                mService.setKeyDispatchEnable(enable, key);
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call setKeyDispatchEnable() on KeyPolicyManagerService:", e);
        }
    }

    /**
     * Reports true when the service is missing or the call throws, so keys count as dispatched by
     * default.
     */
    public boolean isKeyDispatchEnabled(int keyCode) {
        try {
            if (mService != null) {
                return mService.isKeyDispatchEnabled(keyCode);
            } else {
                Log.e(TAG, "mService is not existed");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't call isKeyDispatchEnabled() on KeyPolicyManagerService:", e);
        }

        return true;
    }

    /**
     * Returns false when the service is missing or the call throws.
     */
    public boolean setHomeKeyEnable(int type, boolean enable) {
        try {
            if (mService != null) {
                return mService.setHomeKeyEnable(type, enable);
            } else {
                Log.e(TAG, "mService is not exist");
            }
        } catch (Exception e) {
            Log.e(TAG, "can't call setHomeKeyEnable() on KeyPolicyManagerService:", e);
        }
        return false;
    }

    private final IKeyPolicyCallBack mKeyPolicyCallback = new IKeyPolicyCallBack.Stub() {
        @Override
        public boolean callbackEvent(KeyEvent event, String key) {
            if (POWER_KEY.equals(key)) {
                Log.d(TAG, "mKeyPolicyCallback handle power key ");
                if (mPowerKeyListener != null) {
                    mPowerKeyListener.onKeyEventCallBack(event);
                }
            } else {
                // The client id and the event travel together as the message object, because a
                // Message carries a single obj. handleMessage unpacks them by these two names.
                HashMap<String, Object> msgMap = new HashMap<String, Object>();
                msgMap.put("clientId", key);
                msgMap.put("keyEvent", event);
                Log.d(TAG, "Dispatching key to apps, clientId=" + key
                        + " keycode=" + event.getKeyCode());
                if (mKeyHandlerDelegate.getHandler() != null) {
                    // what is 0, and handleMessage does not inspect it.
                    Message msg = mKeyHandlerDelegate.getHandler().obtainMessage(0, msgMap);
                    mKeyHandlerDelegate.getHandler().sendMessage(msg);
                } else {
                    Log.d(TAG, "KeyHandleDelegate handle is null!");
                }
            }
            return true;
        }

    };
    /**
     * Declared after mKeyPolicyCallback, but read only when an event arrives, after construction
     * has finished and a registration has been sent.
     */
    private final KeyEventHandlerDelegate mKeyHandlerDelegate = new KeyEventHandlerDelegate();

    private class KeyEventHandlerDelegate {
        private final Handler mHandler;

        KeyEventHandlerDelegate() {
            // Prefers the constructing thread's looper, so events reach listeners on the thread
            // that built the manager. Falls back to the main looper for threads without a looper.
            Looper looper = Looper.myLooper();

            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        HashMap<String, Object> msgMap = (HashMap<String, Object>) msg.obj;
                        String clientId = (String) msgMap.get("clientId");
                        KeyEvent event = (KeyEvent) msgMap.get("keyEvent");
                        Log.d(TAG, "handleMessage for clientId = " + clientId
                                + " keycode = " + event.getKeyCode());
                        OnKeyCallBackListener listener = null;
                        synchronized (mLock) {
                            // Looked up at delivery time, so a listener removed after the post but
                            // before handling is not called.
                            listener = mKeyCallBackListeners.get(clientId);
                        }
                        if (listener != null) {
                            Log.d(TAG, "onKeyEventCallBack(" + listener + ")  called for "
                                    + clientId);
                            listener.onKeyEventCallBack(event);
                        } else
                            Log.e(TAG, "Can't found KeyCallBackListener");
                    }
                };
            } else {
                mHandler = null;
            }
        }

        Handler getHandler() {
            return mHandler;
        }

    }
};
