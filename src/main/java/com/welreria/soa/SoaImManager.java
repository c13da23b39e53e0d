/*
 * Connects to the inertial navigation HIDL service, forwards requests from app code to it, and
 * relays its callbacks to in-process listeners. The constructor does all binding at once: it looks
 * up the service, links a death recipient, registers one stub for every callback kind, and then
 * reports the profile as connected to the SoaProfile.ServiceListener. The stub passes each event
 * to every ImEventListener held in a static copy-on-write list, which all instances of this class
 * share. Once the service dies or close() runs, the service reference is null and every outbound
 * method returns without doing anything. Nothing in this class binds again after that, because
 * bindSoaImService is only called from the constructor.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.im.V1_0.IhInertialNaviListener;
import vendor.maxus.hardware.mce.im.V1_0.IhInertialNaviService;
import vendor.maxus.hardware.mce.im.V1_0.InertialNaviData_Struct;

public class SoaImManager implements SoaProfile{
    private static final String TAG = "SoaImManager";
    /**
     * Compile-time constant. While it is true, each guarded debug and error trace is written.
     * Setting it to false lets the compiler drop those branches entirely.
     */
    private static final boolean DBG = true;
    private Context mContext;
    /**
     * Null until the lookup succeeds, and set back to null by the death recipient and by close().
     * Every outbound method tests it before calling the service.
     */
    private IhInertialNaviService mImService = null;
    private SoaProfile.ServiceListener mServiceListener;
    /**
     * Static, so listeners registered through any instance get events from every instance's stub.
     * The copy-on-write list lets the stub iterate without taking mLock, and with no
     * ConcurrentModificationException if listeners change during dispatch.
     */
    private static CopyOnWriteArrayList<ImEventListener> mImEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Guards only the check-then-change steps in register and unregister. Dispatch never takes it.
     */
    private static Object mLock = new Object();

    public SoaImManager(Context context, SoaProfile.ServiceListener listener) {
        if (DBG) {Log.d(TAG, "construction");}

        mContext = context;
        mServiceListener = listener;
        // Field initializers, including mDeathRecipient and mImServiceListener, have already run
        // here, so binding sees both set. Binding is synchronous: onServiceConnected can fire
        // before this constructor returns, and the constructor can block while the lookup waits.
        bindSoaImService();
    }

    private void bindSoaImService() {
        try {
            if (DBG) {Log.e(TAG, "Before getservice.");}
            // Passing true asks the HIDL runtime to keep retrying until the service is registered.
            // A RemoteException or NoSuchElementException from the lookup is only logged, which
            // leaves mImService null.
            mImService = IhInertialNaviService.getService(true);
            if (DBG) { Log.e(TAG, "After getservice.");}
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind Call Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        // A failed lookup ends here with no ServiceListener callback at all, neither connected nor
        // disconnected.
        if (mImService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }

        try {
            // The cookie 0 is what serviceDied receives, and it ignores the value. If linking
            // throws, the method returns before registering the stub. mImService keeps its value,
            // so outbound calls still reach the service, but no event callbacks or connect notice
            // follow.
            mImService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "Call Service linkToDeath failed.");
            return;
        }

        if (mImServiceListener != null) {
            try {
                // One stub receives every callback kind. If registration throws, the method
                // returns before onServiceConnected, and the service reference stays set.
                mImService.registerAllCallback(mImServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register CallService callback failed.");
                return;
            }
        }

        if (mServiceListener != null) {
            // IM identifies this profile to the ServiceListener, and serviceDied reports the same
            // value on disconnect.
            mServiceListener.onServiceConnected(IM, this);
        }
    }

    /**
     * Runs when the remote service goes away. It first unlinks itself, then drops the reference so
     * later outbound calls become no-ops, and finally reports the disconnect. Unlinking comes
     * first so the recipient is not left attached to a dead binder.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            if (DBG) {Log.d(TAG, "HIDL SoaCallService Died");}

            try {
                // Both exceptions are caught and logged, so a failed unlink still lets the
                // reference be cleared and the disconnect be reported.
                mImService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mImService = null;

            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(IM);
            }
        }
    };

    /**
     * Unlinking first means serviceDied cannot later fire for this instance and report a
     * disconnect after close. A second call is harmless, because it sees a null service and only
     * clears the listener again.
     */
    public void close() {
        if (mImService != null) {
            try {
                mImService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mImService = null;
        }
        mServiceListener = null;
    }

    /**
     * Every method has an empty default, so implementers override only the events they need. The
     * stub hands over the byte or string exactly as the service sent it.
     */
    public static interface ImEventListener {
        /******************************************
        *   Description : 1、SOA主动要求Im层搜索SV强度，2、SOA主动要求Im层发送推算导航消息
        *   Parameter : byte InertialNaviTxReq
                #define InertialNaviTxEndReq                                      (00)
                // InertialNaviTxEndReq 01 要求无码搜索SV强度
                #define InertialNaviTxReq01                                       (01)
                // InertialNaviTxEndReq 02 要求发送有码推算导航消息
                #define InertialNaviTxReq02                                       (02)
                // DR-OPT: 用户自定义
        *   Return Value: none
        ******************************************/
        default void onInertialNaviTxCtrl(byte InertialNaviTxReq) {};

        /******************************************
        *   Description : 1、SOA主动注册或去注册CHmiDRNmeaInterface 接口
        *   Parameter : byte DRNmeaEnableReq
                0x00：去注册
                0x01：注册
        *   Return Value: None
        ******************************************/
        default void onDRNmeaCtrl(byte DRNmeaEnableReq) {};

        /******************************************
        *   Description : 参见NMEA0183 RMC 数据解析,发送解析后的NMEA数据
        *   Parameter : String格式1、360°（E）　正北为0°　2、100Km/h
        *   Return Value: None
        ******************************************/
        default void onNmeaReceived(String DrNmeaData) {};

    }

    public void registerImEventListener(ImEventListener imListener) {
        if (DBG) {Log.d(TAG, "registerImEventListener");}

        if (mImEventListeners == null) {
            mImEventListeners = new CopyOnWriteArrayList<>();
        }

        // Running contains and add as one locked step keeps two threads from both adding the same
        // listener. A listener registered twice is stored once, so a single unregister removes it.
        synchronized (mLock) {
            if (!mImEventListeners.contains(imListener)) {
                mImEventListeners.add(imListener);
            }
        }
    }

    public void unRegisterImEventListener(ImEventListener imListener) {
        if (DBG) {Log.d(TAG, "unRegisterImEventListener");}

        if (mImEventListeners == null) {
            return;
        }

        // Removal matches by equals, and a listener that was never added is ignored. Because the
        // list is static, removing through one instance removes the listener for all of them.
        synchronized (mLock) {
            if (mImEventListeners.contains(imListener)) {
                mImEventListeners.remove(imListener);
            }
        }
    }



    /**
     * The service calls this stub, and each method relays its argument to every registered
     * listener in the order they were added. The loop walks a snapshot of the list, so a register
     * or unregister made during dispatch applies from the next event. If a listener throws, the
     * listeners after it miss that event.
     */
    private IhInertialNaviListener mImServiceListener = new IhInertialNaviListener.Stub() {
        @Override
        // 1、SOA主动要求Im层搜索SV强度，2、SOA主动要求Im层发送推算导航消息
        public void onInertialNaviTxCtrl(byte InertialNaviTxReq) {
            for (ImEventListener cbk : mImEventListeners) {
                // This log line sits inside the loop, so it is written once per listener, and not
                // at all when no listener is registered.
                if (DBG) {Log.d(TAG, "onInertialNaviTxCtrl");}
                cbk.onInertialNaviTxCtrl(InertialNaviTxReq);
            }
        }

        @Override
        // 1、SOA主动注册或去注册CHmiDRNmeaInterface 接口
        public void onDRNmeaCtrl(byte DRNmeaEnableReq) {
            for (ImEventListener cbk : mImEventListeners) {
                if (DBG) {Log.d(TAG, "onDRNmeaCtrl");}
                cbk.onDRNmeaCtrl(DRNmeaEnableReq);
            }
        }

        @Override
        // 参见NMEA0183 RMC 数据解析,发送解析后的NMEA数据
        public void onNmeaReceived(String DrNmeaData) {
            for (ImEventListener cbk : mImEventListeners) {
                if (DBG) {Log.d(TAG, "onNmeaReceived");}
                cbk.onNmeaReceived(DrNmeaData);
            }
        }
    };

    /**************************************************
    Description : OfferService
    MsgId : CODE_RES_0 CODE_RES_1 CODE_RES_2 CODE_RES_3 CODE_RES_4 CODE_RES_5
        *   CODE_RES_0 = 0x1c0,  Im Offer Service Req
        *   CODE_RES_1 = 0x1c8   DCU Offer Service Req
        *   CODE_RES_2 = 0x1e0    AVMS Offer Service Req
        *   CODE_RES_3 = 0x400    SCU Offer Service Req
        *   CODE_RES_4 = 0x548   0x548 MRR Offer Service Req
        *   CODE_RES_5 = 0x640    FCM Offer Service Req
    **************************************************/
    public void OfferService(long CodeRes) {
        // As in every outbound method here, the call is skipped silently when no service is bound.
        // A RemoteException is logged and swallowed, so the caller cannot tell a sent request from
        // a dropped one.
        if (DBG) {Log.d(TAG, "OfferService");}
        if (mImService != null) {
            try {
                if (DBG) {Log.d(TAG, "OfferService in");}
                // The long is passed through unchanged; it is not checked against the codes listed
                // above.
                mImService.OfferService(CodeRes);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /******************************************
    *   Description : 1、SOA主动通知Im层发送推算导航消息。
    *   Parameter : byte InertialNaviTxRes
            #define InertialNaviTxEndRes                                      (00)
            // GPSSearchSVStrengthRes 01 GPS 所有SV强度返回
            #define InertialNaviTxRes01                                       (01)
            // GPSSearchSVStrengthRes 01 GPS 所有SV强度返回
            #define InertialNaviTxRes02                                       (02)
            // DR-OPT: 用户自定义
    *   Return Value: none
    ******************************************/
    public void InertialNaviTxCtrl(byte InertialNaviTxRes) {
        if (DBG) {Log.d(TAG, "InertialNaviTxCtrl");}
        if (mImService != null) {
            try {
                if (DBG) {Log.d(TAG, "InertialNaviTxCtrl in");}
                // The byte is forwarded as given, with no range check against the listed values.
                mImService.InertialNaviTxCtrl(InertialNaviTxRes);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /******************************************
    *   Description : 通知 CANNMEADr 模块其接口注册/注销执行结果
    *   Parameter : byte DRNmeaRes
            #define DRNmeaRes00                                               (00)
            // DRNmeaRes00  成功
            #define DRNmeaRes01                                               (01)
            // DRNmeaRes01  失败
            // DR-OPT: 用户自定义
    *   Return Value:  none
    ******************************************/
    public void DRNmeaCtrl(byte DRNmeaRes) {
        if (DBG) {Log.d(TAG, "DRNmeaCtrl");}
        if (mImService != null) {
            try {
                if (DBG) {Log.d(TAG, "DRNmeaCtrl in");}
                // Like the other byte setters, this reports a result outward and triggers no local
                // listener.
                mImService.DRNmeaCtrl(DRNmeaRes);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /******************************************
    *   Description : NMEA0183 RMC NMEA注册/去注册
    *   Parameter : byte DRNmeaEnableReq  0x00：去注册  0x01：注册
    *   Return Value:  none
    ******************************************/
    public void addNmeaListener(byte DRNmeaEnableReq) {
        if (DBG) {Log.d(TAG, "addNmeaListener");}
        if (mImService != null) {
            try {
                if (DBG) {Log.d(TAG, "addNmeaListener in");}
                // Adds nothing to mImEventListeners. It only forwards the register or unregister
                // byte to the service.
                mImService.addNmeaListener(DRNmeaEnableReq);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /******************************************
    *   Description : 发送推算导航数据
    *   Parameter : InertialNaviData_Struct InertialNaviData
        1、InertialNaviComYes
                #define DRNmeaRes00                                               (00)
                // DRNmeaRes00  成功
                #define DRNmeaRes01                                               (01)
                // DRNmeaRes01  失败
                // DR-OPT: 用户自定义
        2、InertialNaviDrEstimate 数据文件格式 byte[28]
        3、InertialNaviDrRawData 数据文件格式 byte[28]
    *   Return Value:  none
    ******************************************/
    public void InertialNaviInfo(InertialNaviData_Struct InertialNaviData) {
        if (DBG) {Log.d(TAG, "InertialNaviInfo");}
        if (mImService != null) {
            try {
                if (DBG) {Log.d(TAG, "InertialNaviInfo in");}
                // The struct reference goes straight to the HIDL call. Its fields and array
                // lengths are not checked here.
                mImService.InertialNaviInfo(InertialNaviData);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /******************************************
    *   Description : Im层发送解析后的NMEA数据
    *   Parameter : String格式1、360°（E）　正北为0°　2、100Km/h
    *   Return Value:  none
    ******************************************/
    public void NoticeDRNmeaData(String DrNmeaData) {
        if (DBG) {Log.d(TAG, "NoticeDRNmeaData");}
        if (mImService != null) {
            try {
                if (DBG) {Log.d(TAG, "NoticeDRNmeaData in");}
                // Sends the string to the service only. Listeners registered in this class are not
                // notified by this call.
                mImService.NoticeDRNmeaData(DrNmeaData);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }



}
