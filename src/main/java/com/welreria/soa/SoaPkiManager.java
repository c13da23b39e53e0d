/*
 * Binds the vendor HIDL certificate service in the same order as the mobile manager: fetch it,
 * link a death recipient, register a callback stub, then report PKI through the ServiceListener,
 * with any failure returning before that notice. Signature-verification results pushed by the
 * service go to each PkiEventListener in a static list shared by all instances. VerifySignCtrl
 * returns -1 when unbound or on RemoteException, while the Async form and the listen calls are
 * simply skipped when unbound.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.pki.V1_0.IhCertificateService;
import vendor.maxus.hardware.mce.pki.V1_0.IhCertificateServiceListener;
import vendor.maxus.hardware.mce.pki.V1_0.VerifySignCtrl_Struct;

public class SoaPkiManager implements SoaProfile {
    private static final String TAG = "SoaPkiManager";
    private static final boolean DBG = true ;

    private Context mContext;
    private ServiceListener mServiceListener;
    private IhCertificateService mPkiService = null;
    /**
     * This list is static and shared by all instances. It exists from the start.
     */
    private static CopyOnWriteArrayList<PkiEventListener> mPkiEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Serializes the contains-then-add and contains-then-remove pairs so a listener cannot be
     * added twice.
     */
    private static Object mLock = new Object();

    public SoaPkiManager(Context context, ServiceListener serviceListener) {
        Log.d(TAG, "construction");
        mContext = context;
        mServiceListener = serviceListener;
        bindSoaPkiService();
    }
    
    /**
     * Field initializers for mDeathRecipient and mPkiServiceListener have run before the
     * constructor calls this, so both are non-null here.
     */
    private void bindSoaPkiService() {
        try {
            Log.e(TAG, "Before getservice.");
            mPkiService = IhCertificateService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException e) {
            Log.e(TAG, "Bind PKI Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        if (mPkiService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }

        try {
            // Returning on failure skips both the callback registration and the connect notice.
            mPkiService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "Mobile Service linkToDeath failed.");
            return;
        }

        if (mPkiServiceListener != null) {
            try {
                // From here on, VerifySignCtrlCallBack results reach the shared listener list.
                mPkiService.setenv(mPkiServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register PKI callback failed.");
                return;
            }
        }

        if (mServiceListener != null){
            mServiceListener.onServiceConnected(SoaProfile.PKI, this);
        }
    }

    /**
     * Clears mPkiService so later requests take their fallback path and reports PKI disconnected;
     * binding happens only in the constructor, so using the service again needs a new manager.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            if(DBG) Log.d(TAG, "HIDL SoaPkiService Died");
            try {
                mPkiService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mPkiService = null;
            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(PKI);
            }
        }
    };

    /**
     * Clearing mServiceListener means a death after close notifies no one; registered
     * PkiEventListeners remain in the static list.
     */
    public void close() {
        if (mPkiService != null) {
            try {
                mPkiService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mPkiService = null;
        }
        mServiceListener = null;
    }

    public interface PkiEventListener {
        /**
         * Empty default, so an implementer that ignores results needs no body.
         */
        default void onVerifySignCtrlCallBack(byte status) {}
    }

    public void registerPkiEventListener(PkiEventListener pkiEventListener) {
        Log.d(TAG, "registerPkiEventListener");
        if (mPkiEventListeners == null) {
            mPkiEventListeners = new CopyOnWriteArrayList<>();
        }
        synchronized (mLock) {
            // contains uses equals, so the same listener registered twice is kept once and
            // notified once per result.
            if (!mPkiEventListeners.contains(pkiEventListener)) {
                mPkiEventListeners.add(pkiEventListener);
            }
        }
    }

    public void unRegisterPkiEventListener(PkiEventListener pkiEventListener) {
        Log.d(TAG, "unRegisterPkiEventListener");
        if (mPkiEventListeners == null) {
            return;
        }
        synchronized (mLock) {
            // Removing an unregistered listener does nothing.
            if (mPkiEventListeners.contains(pkiEventListener)) {
                mPkiEventListeners.remove(pkiEventListener);
            }
        }
    }


    /**
     * Each result goes unchanged to each listener in registration order over a snapshot of the
     * list; a listener that throws stops delivery to those after it.
     */
    private IhCertificateServiceListener mPkiServiceListener = new IhCertificateServiceListener.Stub() {
        public void VerifySignCtrlCallBack(byte result) {
            if (mPkiEventListeners == null) {
                return;
            }
            for (PkiEventListener listener: mPkiEventListeners) {
                listener.onVerifySignCtrlCallBack(result);
            }
        }
    };


    /**
     * Waits for the service call and returns its status byte; -1 stands for both an unbound
     * service and a RemoteException.
     */
    public byte VerifySignCtrl(VerifySignCtrl_Struct verify_infor) {
        Log.d(TAG, "VerifySignCtrl");
        if (mPkiService != null) {
            try {
                return mPkiService.VerifySignCtrl(verify_infor);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns nothing; a RemoteException is only logged.
     */
    public void VerifySignCtrlAsync(VerifySignCtrl_Struct verify_inforAsync) {
        Log.d(TAG, "VerifySignCtrlAsync");
        if (mPkiService != null) {
            try {
                mPkiService.VerifySignCtrlAsync(verify_inforAsync);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * funcid is forwarded unchecked and nothing is stored here.
     */
    public void listen(int funcid) {
        Log.d(TAG, "listen");
        if (mPkiService != null) {
            try {
                mPkiService.listen(funcid);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Mirror of listen.
     */
    public void unlisten(int funcid) {
        Log.d(TAG, "unlisten");
        if (mPkiService != null) {
            try {
                mPkiService.unlisten(funcid);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }
}
