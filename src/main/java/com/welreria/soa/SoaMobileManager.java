/*
 * Wraps the vendor HIDL mobile-network service for app code. The constructor binds once: it
 * fetches the service, links a death recipient, registers a callback stub, then reports MOBILE_NET
 * through the ServiceListener. Events pushed by the service arrive on the stub and go out to each
 * MobileEventListener in a static list shared by all instances, so a listener registered through
 * any instance hears every bound service. Request methods forward only while mMobileService is
 * non-null and otherwise return -1 or null without calling out. Once the service dies or close()
 * runs, the field stays null because binding happens only in the constructor.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.mobile_net.V1_0.BS_Struct;
import vendor.maxus.hardware.mce.mobile_net.V1_0.IhMobileService;
import vendor.maxus.hardware.mce.mobile_net.V1_0.IhMobileServiceListener;
import vendor.maxus.hardware.mce.mobile_net.V1_0.NetType_Struct;

public class SoaMobileManager implements SoaProfile {
    private static final String TAG = "SoaMobileManager";
    private static final boolean DBG = true ;

    private Context mContext;
    private ServiceListener mServiceListener;
    private IhMobileService mMobileService = null;
    /**
     * CopyOnWriteArrayList lets the callback stub iterate a snapshot without locking while
     * register or unregister runs on another thread.
     */
    private static CopyOnWriteArrayList<MobileEventListener> mMobileEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Guards the contains-then-add and contains-then-remove pairs so two threads cannot insert the
     * same listener twice.
     */
    private static Object mLock = new Object();

    /**
     * Field initializers for mDeathRecipient and mMobileServiceListener run before this body, so
     * both exist when bindSoaMobileService uses them.
     */
    public SoaMobileManager(Context context, ServiceListener serviceListener) {
        Log.d(TAG, "construction");
        mContext = context;
        mServiceListener = serviceListener;
        bindSoaMobileService();
    }

    /**
     * Each failing step logs and returns early, so onServiceConnected fires only after the fetch,
     * the death link and the callback registration have all succeeded.
     */
    private void bindSoaMobileService() {
        try {
            Log.e(TAG, "Before getservice.");
            // Either caught exception leaves mMobileService null, which the check below turns into
            // an early return.
            mMobileService = IhMobileService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException e) {
            Log.e(TAG, "Bind Mobile Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }


        if (mMobileService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }

        try {
            // The cookie 0 is what serviceDied receives as its argument; the recipient ignores it.
            mMobileService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "Mobile Service linkToDeath failed.");
            return;
        }

        if (mMobileServiceListener != null) {
            try {
                // Hands the stub to the service; from here on, pushed events reach the shared
                // listener list.
                mMobileService.setenv(mMobileServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register MobileService callback failed.");
                return;
            }
        }

        if (mServiceListener != null){
            // Passes this manager as the proxy so the receiver can keep it and call the request
            // methods.
            mServiceListener.onServiceConnected(SoaProfile.MOBILE_NET, this);
        }
    }

    /**
     * On service death it unlinks, clears mMobileService so later requests take their -1 or null
     * fallback, and reports MOBILE_NET as disconnected; nothing here rebinds.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            if(DBG) Log.d(TAG, "HIDL SoaMobileService Died in " + mMobileService);
            try {
                // Both exceptions are caught and only logged, so the field is still cleared and
                // the disconnect still reported.
                mMobileService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mMobileService = null;
            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(MOBILE_NET);
            }
            if(DBG) Log.d(TAG, "HIDL SoaMobileService Died out " + mMobileService);
        }
    };

    /**
     * After unlinking and clearing mServiceListener, a later service death notifies no one.
     * Listeners in the static list stay registered.
     */
    public void close() {
        if (mMobileService != null) {
            try {
                mMobileService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mMobileService = null;
        }
        mServiceListener = null;
    }


    /**
     * Every method has an empty default body, so an implementation overrides only the events it
     * needs; each receives the value from the matching _Field stub callback unchanged.
     */
    public interface MobileEventListener {
        default void onModemStatus(byte modemStatus) {}
        default void onICCID(String iccid) {}
        default void onCSQ(byte csq) {}
        default void onNetType(NetType_Struct netType) {}
        default void onIMEI(String imei) {}
        default void onIMSI(String imsi) {}
        default void onBSInfo(ArrayList<BS_Struct> bs_infolist) {}
        default void onNetConnection(byte netConnection) {}
    }

    public void registerMobileEventListener(MobileEventListener mobileEventListener) {
        Log.d(TAG, "registerMobileEventListener");
        if (mMobileEventListeners == null) {
            mMobileEventListeners = new CopyOnWriteArrayList<>();
        }

        synchronized (mLock) {
            // contains compares with equals, so registering the same listener twice leaves one
            // entry and it is called once per event.
            if (!mMobileEventListeners.contains(mobileEventListener)) {
                mMobileEventListeners.add(mobileEventListener);
            }
        }
        Log.d(TAG, "registerMobileEventListener end --- mMobileEventListeners:" + mMobileEventListeners +"--- mobileListener:"+ mobileEventListener +
                "-------- mMobileEventListeners:" + mMobileEventListeners.size());
    }

    public void unRegisterMobileEventListener(MobileEventListener mobileEventListener) {
        Log.d(TAG, "unRegisterMobileEventListener");
        if (mMobileEventListeners == null) {
            return;
        }

        synchronized (mLock) {
            // Removing a listener that was never registered does nothing.
            if (mMobileEventListeners.contains(mobileEventListener)) {
                mMobileEventListeners.remove(mobileEventListener);
            }
        }
    }

    /**
     * Each method logs, then calls the matching MobileEventListener method on each listener in
     * registration order: with listeners A and B, onCSQ_Field(20) calls A.onCSQ(20), then
     * B.onCSQ(20). An exception thrown by one listener ends the loop for those after it.
     */
    private IhMobileServiceListener mMobileServiceListener = new IhMobileServiceListener.Stub() {

        public void onModemStatus_Field(byte modem_status) {
            Log.d(TAG, "onModemStatus_Field ---- modem status :" + modem_status);
            // The for-each walks a snapshot, so a listener added or removed during dispatch takes
            // effect from the next event.
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onModemStatus_Field : " + listener);
                listener.onModemStatus(modem_status);
            }
        }

        public void onICCID_Field(String iccid) {
            Log.d(TAG, "onICCID_Field ---- mMobileEventListeners :" + mMobileEventListeners);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onICCID_Field : " + listener);
                listener.onICCID(iccid);
            }
        }

        public void onCSQ_Field(byte csq) {
            Log.d(TAG, "onCSQ_Field ---- CSQ :" + csq);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onCSQ_Field : " + listener);
                listener.onCSQ(csq);
            }
        }

        public void onNetType_Field(NetType_Struct net_type) {
            Log.d(TAG, "onNetType_Field ---- net_type :" + net_type);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onNetType_Field : " + listener);
                listener.onNetType(net_type);
            }
        }

        public void onIMEI_Field(String imei) {
            Log.d(TAG, "onIMEI_Field ---- mMobileEventListeners :" + mMobileEventListeners);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onIMEI_Field : " + listener);
                listener.onIMEI(imei);
            }
        }

        public void onIMSI_Field(String imsi) {
            Log.d(TAG, "onIMSI_Field ---- mMobileEventListeners :" + mMobileEventListeners);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onIMSI_Field : " + listener);
                listener.onIMSI(imsi);
            }
        }

        // The same list instance goes to every listener, so a change one listener makes to it is
        // seen by the listeners after it.
        public void onBSInfo_Field(ArrayList<BS_Struct> bs_infolist) {
            Log.d(TAG, "onBSInfo_Field ---- mMobileEventListeners :" + mMobileEventListeners);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onBSInfo_Field : " + listener);
                listener.onBSInfo(bs_infolist);
            }
        }

        public void onNetConnection_Field(byte netconnection) {
            Log.d(TAG, "onNetConnection_Field ---- mMobileEventListeners :" + mMobileEventListeners);
            for (MobileEventListener listener : mMobileEventListeners) {
                Log.d(TAG, "onNetConnection_Field : " + listener);
                listener.onNetConnection(netconnection);
            }
        }

    };


    /**
     * Synchronous read that returns the service's value, or -1 both when no service is bound and
     * when the call throws RemoteException, so callers cannot tell those two cases apart.
     */
    public byte ModemStatus_Field() {
        Log.d(TAG, "ModemStatus_Field");
        if (mMobileService != null) {
            try {
                byte ret = mMobileService.ModemStatus_Field();
                Log.d(TAG, "ModemStatus_Field ----- modem status: " + ret);
                return ret;
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Only forwards the request and returns nothing; a RemoteException is logged and dropped, and
     * the call is skipped when no service is bound.
     */
    public void ModemStatus_FieldAsync() {
        Log.d(TAG, "ModemStatus_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.ModemStatus_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Returns null both when unbound and when the call fails, so callers must null-check the ICCID
     * before use.
     */
    public String ICCID_Field() {
        Log.d(TAG, "ICCID_Field");
        if (mMobileService != null) {
            try {
                return mMobileService.ICCID_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return null;
            }
        }
        return null;
    }

    public void ICCID_FieldAsync() {
        Log.d(TAG, "ICCID_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.ICCID_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same -1 fallback for an unbound service or a failed call as ModemStatus_Field.
     */
    public byte CSQ_Field() {
        Log.d(TAG, "CSQ_Field");
        if (mMobileService != null) {
            try {
                return  mMobileService.CSQ_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    public void CSQ_FieldAsync() {
        Log.d(TAG, "CSQ_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.CSQ_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Null on no service or RemoteException, like the other object-returning reads.
     */
    public NetType_Struct NetType_Field() {
        Log.d(TAG, "NetType_Field");
        if (mMobileService != null) {
            try {
                return  mMobileService.NetType_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return null;
            }
        }
        return null;
    }

    public void NetType_FieldAsync() {
        Log.d(TAG, "NetType_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.NetType_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public String IMEI_Field() {
        Log.d(TAG, "IMEI_Field");
        if (mMobileService != null) {
            try {
                return mMobileService.IMEI_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return null;
            }
        }
        return null;
    }

    public void IMEI_FieldAsync() {
        Log.d(TAG, "IMEI_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.IMEI_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    public String IMSI_Field() {
        Log.d(TAG, "IMSI_Field");
        if (mMobileService != null) {
            try {
                return mMobileService.IMSI_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return null;
            }
        }
        return null;
    }

    public void IMSI_FieldAsync() {
        Log.d(TAG, "IMSI_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.IMSI_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Null means unbound or failed; an empty list can only come from the service itself.
     */
    public ArrayList<BS_Struct> BSInfo_Field() {
        Log.d(TAG, "BSInfo_Field");
        if (mMobileService != null) {
            try {
                return  mMobileService.BSInfo_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return null;
            }
        }
        return null;
    }

    public void BSInfo_FieldAsync() {
        Log.d(TAG, "BSInfo_FieldAsync");
        if (mMobileService != null) {
            try {
                mMobileService.BSInfo_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Same -1 fallback as the other byte reads.
     */
    public byte NetConnection_Field() {
        Log.d(TAG, "NetConnection_Field");
        if (mMobileService != null) {
            try {
                return mMobileService.NetConnection_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    //==============================================
    //========= APP Request
    //==============================================
    public byte get_NetConnection() {
        // Forwards to the service's own get_NetConnection, a separate method from
        // NetConnection_Field, with the same -1 fallback.
        Log.d(TAG, "get_NetConnection");
        if (mMobileService != null) {
            try {
                return mMobileService.get_NetConnection();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    //===========================================
    //========= APP Listen register
    //===========================================
    public void listen(int eventname) {
        // The event code is forwarded unchecked and nothing records it here, so a new manager does
        // not resubscribe it; with no service bound the call is skipped.
        Log.d(TAG, "listen" + eventname);
        if (mMobileService != null) {
            try {
                mMobileService.listen(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /**
     * Mirrors listen, forwarding the same code to the service's unlisten.
     */
    public void unlisten(int eventname) {
        Log.d(TAG, "unlisten" + eventname);
        if (mMobileService != null) {
            try {
                mMobileService.unlisten(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

}
