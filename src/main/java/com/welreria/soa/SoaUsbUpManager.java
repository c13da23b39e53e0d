/*
 * Connects to a HIDL USB upgrade service and relays calls and events in both directions. The
 * constructor fetches the service handle, links a death recipient, registers the
 * mUsbUpgradeServiceListener stub with setenv, and then reports the connection to the
 * ServiceListener. Request methods such as UsbUpgradeActive, UsbUpgradeUpload and listen forward
 * to that handle. While the handle is null they return -1 or do nothing. Service events land on
 * the stub and are passed to each UsbUpgradeEventListener in the static list. A service death or
 * close sets the handle to null.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.usb_up.V1_0.FileTransfer_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.IhUsbUpgradeService;
import vendor.maxus.hardware.mce.usb_up.V1_0.IhUsbUpgradeServiceListener;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbDownUploadProgess_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbSftpStatus_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbUpgradeAccess_Struct;

public class SoaUsbUpManager implements SoaProfile {
    private static final boolean DBG = true;
    private static final String TAG = "SoaUsbUpManager";
    private Context mContext = null;
    private ServiceListener mServiceListener;
    /**
     * Null until getService succeeds, and null again after serviceDied or close. Every request
     * method checks it before use, and that check is where their fallbacks come from.
     */
    private IhUsbUpgradeService mUsbUpgradeService = null;
    /**
     * Static, so every instance shares one listener list and each instance's service callback fans
     * out to the whole list, even before the first registration. Add and remove are guarded by mLock.
     */
    private static CopyOnWriteArrayList<UsbUpgradeEventListener> mUsbUpgradeEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Guards only the contains-then-add and contains-then-remove pairs. Dispatch iterates the
     * CopyOnWriteArrayList without the lock, over a snapshot, so a listener removed mid-dispatch
     * can still get the event in progress.
     */
    private static Object mLock = new Object();

    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     * The stub maps UsbSftpStatusEvent to onUsbSftpStatus and UsbDownUploadProgessEvent to
     * onUsbDownUploadProgess, and the other three by the same name.
     */
    public interface UsbUpgradeEventListener {
    	default void UsbUpgradeProgressEvent(short ExtErrFlg) {
        }

    	default void UsbUpgradeResultEvent(String Pagename) {
        }

    	default void UsbUpgradeStateEvent(String Pagename) {
        }

    	default void onUsbSftpStatus(UsbSftpStatus_Struct UsbSftpStatus) {
        }

    	default void onUsbDownUploadProgess(UsbDownUploadProgess_Struct UsbDownUploadProgess) {
        }
    }

    /**
     * Binding happens synchronously here; see bindSoaUsbUpService for when onServiceConnected
     * fires.
     */
    public SoaUsbUpManager(Context context, ServiceListener listener) {
        Log.d(TAG, "construction");
        mContext = context;
        mServiceListener = listener;
        bindSoaUsbUpService();
    }

    private void bindSoaUsbUpService() {
        try {
            Log.e(TAG, "Before getservice.");
            // Either caught exception leaves mUsbUpgradeService null, so the null check below ends
            // the bind.
            mUsbUpgradeService = IhUsbUpgradeService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException e) {
            Log.e(TAG, "Bind File Service failed.");
        } catch (NoSuchElementException ex) {
            Log.e(TAG, "Can not find proper Service");
        }
        if (mUsbUpgradeService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }
        try {
            // setenv runs only after this succeeds. A failure returns with the handle still set,
            // so request methods keep forwarding, but no events are registered and no death would
            // be reported.
            mUsbUpgradeService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "FileService linkToDeath failed.");
            return;
        }
        // Instance field initializers run before the constructor body, so this listener already
        // exists by the time bindSoaUsbUpService is called.
        if (mUsbUpgradeServiceListener != null) {
            try {
                // Hands the service the stub below. From then on, service events go to the static
                // listener list, and an event that arrives while the list is empty is dropped.
                mUsbUpgradeService.setenv(mUsbUpgradeServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register FileService callback failed.");
                return;
            }
        }
        // Reached only when getService, linkToDeath and setenv all succeeded; any earlier failure
        // returns silently and the listener never hears of this instance. The same id USB_UP is
        // passed to onServiceDisconnected.
        if (mServiceListener != null) {
            mServiceListener.onServiceConnected(USB_UP, this);
        }
    }

    /**
     * Runs when the service process dies. The handle is dropped, so later calls return -1 or do
     * nothing. bindSoaUsbUpService is only called from the constructor, so this instance never
     * reconnects.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            Log.d(TAG, "HIDL SoaFileService Died");
            try {
                // Either exception is only logged, so the handle is still cleared and the
                // disconnect still reported.
                mUsbUpgradeService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException ex) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException ex) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mUsbUpgradeService = null;
            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(USB_UP);
            }
        }
    };

    /**
     * Unlinks first so a later service death no longer reaches serviceDied, then drops the handle
     * so request methods return -1 or do nothing. Clearing mServiceListener means no
     * onServiceDisconnected follows. A second call finds the handle null and only clears the
     * listener again. The setenv registration and the static event-listener list are left as they
     * are.
     */
    public void close() {
        if (mUsbUpgradeService != null) {
            try {
                mUsbUpgradeService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException ex) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException ex) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mUsbUpgradeService = null;
        }
        mServiceListener = null;
    }

    /**
     * Each method passes one service event to the listeners in the static list, in list order. A
     * listener that throws ends the loop for the listeners after it.
     */
    private IhUsbUpgradeServiceListener mUsbUpgradeServiceListener = new IhUsbUpgradeServiceListener.Stub() {
        @Override
        public void UsbDownUploadProgessEvent(UsbDownUploadProgess_Struct UsbDownUploadProgess) {
            for (UsbUpgradeEventListener listener : mUsbUpgradeEventListeners) {
                listener.onUsbDownUploadProgess(UsbDownUploadProgess);
            }
        }

        @Override
        public void UsbSftpStatusEvent(UsbSftpStatus_Struct UsbSftpStatus) {
            for (UsbUpgradeEventListener listener : mUsbUpgradeEventListeners) {
                listener.onUsbSftpStatus(UsbSftpStatus);
            }
        }

        @Override
        public void UsbUpgradeProgressEvent(short ExtErrFlg) {
            for (UsbUpgradeEventListener listener : mUsbUpgradeEventListeners) {
                listener.UsbUpgradeProgressEvent(ExtErrFlg);
            }
        }

        @Override
        public void UsbUpgradeResultEvent(String Pagename) {
            for (UsbUpgradeEventListener listener : mUsbUpgradeEventListeners) {
                listener.UsbUpgradeResultEvent(Pagename);
            }
        }

        @Override
        public void UsbUpgradeStateEvent(String Pagename) {
            for (UsbUpgradeEventListener listener : mUsbUpgradeEventListeners) {
                listener.UsbUpgradeStateEvent(Pagename);
            }
        }
    };

    public void registerUsbUpEventListener(UsbUpgradeEventListener usbUpListener) {
        Log.d(TAG, "registerFileEventListener");
        if (mUsbUpgradeEventListeners == null) {
            mUsbUpgradeEventListeners = new CopyOnWriteArrayList<>();
        }
        // contains and add run together under mLock, so two threads registering the same listener
        // add it once, and a repeated registration is ignored.
        synchronized (mLock) {
            if (!mUsbUpgradeEventListeners.contains(usbUpListener)) {
                mUsbUpgradeEventListeners.add(usbUpListener);
            }
        }
    }

    public void unRegisterUsbUpEventListener(UsbUpgradeEventListener usbUpListener) {
        Log.d(TAG, "unRegisterFileEventListener");
        // Unregistering a listener that was never added does nothing.
        if (mUsbUpgradeEventListeners != null) {
            synchronized (mLock) {
                if (mUsbUpgradeEventListeners.contains(usbUpListener)) {
                    mUsbUpgradeEventListeners.remove(usbUpListener);
                }
            }
        }
    }

    /**
     * Returns the service's byte result unchanged. -1 comes back both when no service is bound and
     * on RemoteException, so a caller cannot tell those cases from a service reply of -1. The
     * other byte methods below follow the same rule.
     */
    public byte UsbUpgradeActive(UsbSftpStatus_Struct req) {
        Log.d(TAG, "UsbUpgradeActive");
        if (mUsbUpgradeService != null) {
            try {
                return mUsbUpgradeService.UsbUpgradeActive(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    public byte UsbUpgradeAccess(UsbUpgradeAccess_Struct req) {
        Log.d(TAG, "UsbUpgradeAccess");
        if (mUsbUpgradeService != null) {
            try {
                return mUsbUpgradeService.UsbUpgradeAccess(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    public byte UsbUpgradeInactive() {
        Log.d(TAG, "UsbUpgradeInactive");
        if (mUsbUpgradeService != null) {
            try {
                return mUsbUpgradeService.UsbUpgradeInactive();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * The FileTransfer_Struct goes to the service as given, as in UsbLogDownload below.
     */
    public byte UsbUpgradeUpload(FileTransfer_Struct req) {
        Log.d(TAG, "UsbUpgradeUpload");
        if (mUsbUpgradeService != null) {
            try {
                return mUsbUpgradeService.UsbUpgradeUpload(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    public byte UsbLogDownload(FileTransfer_Struct req) {
        Log.d(TAG, "UsbLogDownload");
        if (mUsbUpgradeService != null) {
            try {
                return mUsbUpgradeService.UsbLogDownload(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * The string is forwarded as given, and the result follows the same rule as UsbUpgradeActive.
     */
    public byte UsbStartUpgrade(String req) {
        Log.d(TAG, "UsbStartUpgrade");
        if (mUsbUpgradeService != null) {
            try {
                return mUsbUpgradeService.UsbStartUpgrade(req);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Unlike the byte methods, listen and unlisten report nothing back. When unbound or on
     * RemoteException the request is simply not delivered, and the event id is passed through
     * untouched.
     */
    public void listen(int eventname) {
        Log.d(TAG, "listen");
        if (mUsbUpgradeService != null) {
            try {
                mUsbUpgradeService.listen(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public void unlisten(int eventname) {
        Log.d(TAG, "unlisten");
        if (mUsbUpgradeService != null) {
            try {
                mUsbUpgradeService.unlisten(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
}
