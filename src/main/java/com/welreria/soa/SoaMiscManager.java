/*
 * Binds to the misc HIDL service in its constructor and then carries traffic both ways. Outbound
 * methods forward requests, setters and two link queries, while one IhMiscListener stub relays
 * each of fourteen event kinds to every MiscEventListener in a static list that all instances
 * share. Connection state lives only in mMiscService: the lookup sets it, service death or close()
 * clears it, and every outbound method checks it first. Only IcgmLinkCtrl and TboxLinkCtrl return
 * a value, and they return -1 when the service is missing or the call fails. The other outbound
 * methods return nothing and swallow a RemoteException after logging it.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.misc.V1_0.ActivationConfig_struct;
import vendor.maxus.hardware.mce.misc.V1_0.ApnInfo_struct;
import vendor.maxus.hardware.mce.misc.V1_0.ApnStatus_Struct;
import vendor.maxus.hardware.mce.misc.V1_0.IhMiscListener;
import vendor.maxus.hardware.mce.misc.V1_0.IhMiscService;
import vendor.maxus.hardware.mce.misc.V1_0.LteInitInfo_struct;
import vendor.maxus.hardware.mce.misc.V1_0.LteVersion_struct;
import vendor.maxus.hardware.mce.misc.V1_0.NetIP_struct;
import vendor.maxus.hardware.mce.misc.V1_0.PhoneState_struct;
import vendor.maxus.hardware.mce.misc.V1_0.SignLevel_struct;
import vendor.maxus.hardware.mce.misc.V1_0.SysVersion_struct;

/**
 * Client-side wrapper for the misc HIDL service (link status, activation, versions, APN, TBOX
 * control). It follows the same bind, death and fan-out pattern as SoaImManager and reports
 * profile id MISC.
 */
public class SoaMiscManager implements SoaProfile{
    private static final String TAG = "SoaMiscManager";
    /**
     * Compile-time constant. While it is true, the guarded traces are written; if it is false, the
     * compiler drops those branches.
     */
    private static final boolean DBG = true;
    private Context mContext;
    /**
     * Null before a successful lookup and after death or close(). Every outbound method treats
     * null as "do nothing".
     */
    private IhMiscService mMiscService = null;
    private SoaProfile.ServiceListener mServiceListener;
    /**
     * Static, so it is shared by every instance and outlives any single one. The copy-on-write
     * list lets the stub iterate with no lock while register and unregister run.
     */
    private static CopyOnWriteArrayList<MiscEventListener> mMiscEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Static lock, taken only for the check-then-change steps of register and unregister, never
     * for dispatch.
     */
    private static Object mLock = new Object();

    public SoaMiscManager(Context context, SoaProfile.ServiceListener listener) {
        if (DBG) {Log.d(TAG, "construction");}

        mContext = context;
        mServiceListener = listener;
        // Field initializers, mDeathRecipient and mMiscServiceListener among them, run before this
        // body, so both are set when binding starts. Binding is synchronous and may block, and
        // onServiceConnected can fire before the constructor returns.
        bindSoaMiscService();
    }

    private void bindSoaMiscService() {
        try {
            if (DBG) {Log.e(TAG, "Before getservice.");}
            // The true argument makes the HIDL lookup retry until the service is registered.
            // Lookup exceptions are only logged, which leaves the reference null.
            mMiscService = IhMiscService.getService(true);
            if (DBG) { Log.e(TAG, "After getservice.");}
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind MISC Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        // Stops without telling the ServiceListener anything. The caller learns of the failure
        // only by never getting onServiceConnected.
        if (mMiscService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }

        try {
            // Cookie 0 comes back in serviceDied, which does not read it. On failure the reference
            // stays set, but the stub is not registered and onServiceConnected is not called.
            mMiscService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "Msc Service linkToDeath failed.");
            return;
        }

        if (mMiscServiceListener != null) {
            try {
                // A single registration covers all fourteen event kinds. Failing here skips the
                // connect notice while outbound calls still work.
                mMiscService.registerAllCallback(mMiscServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register MISC callback failed.");
                return;
            }
        }

        if (mServiceListener != null) {
            // MISC is the id this profile reports on connect and on death. SoaImManager uses IM,
            // so a shared ServiceListener can tell the two apart.
            mServiceListener.onServiceConnected(MISC, this);
        }
    }

    /**
     * Fires when the service process dies. It unlinks itself, nulls the reference so outbound
     * methods stop calling, and reports MISC as disconnected to the ServiceListener.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            if (DBG) {Log.d(TAG, "HIDL SoaMiscService Died");}

            try {
                // Unlinking a dead binder may throw; logging both exception types keeps the
                // cleanup below running.
                mMiscService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mMiscService = null;

            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(MISC);
            }
        }
    };

    /**
     * Unlinking before clearing means no death callback can report a disconnect after close.
     * Calling it again only clears mServiceListener a second time.
     */
    public void close() {
        if (mMiscService != null) {
            try {
                mMiscService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mMiscService = null;
        }
        mServiceListener = null;
    }

    /**
     * All methods have empty defaults, so a listener implements only the events it cares about.
     * Structs arrive exactly as the service sent them.
     */
    public static interface MiscEventListener {
        /***************************************************
        description:   机车网关链接状态
        parameter:     byte LinkStatus  0 = 未链接 / 1 = 已链接
        return:        none
        ***************************************************/
       default  void OnIcgmLink(byte LinkStatus) {};

        /***************************************************
        description:   T-BOX链接状态
        parameter:     byte LinkStatus  0 = 未链接 / 1 = 已链接
        return:        none
        ***************************************************/
       default  void OnTboxLink(byte LinkStatus) {};

        /***************************************************
        description:   激活配置参数
        parameter:     ActivationConfig_struct ActivationConfig
            byte LTEstate; 1、ACON-LTE打开； 2、ACOFF-LTE关闭
            byte GPSstate; 1、ACON-GPS打开； 2、ACOFF-GPS关闭
            byte APNstate; 1、ACON-APN打开； 2、ACOFF-APN关闭
            byte FlyStat;0x01：仅GNRSS激活  0x02：仅LTE激活 0x03：LTE和GPS激活
        return:        none
        ***************************************************/
        default void BroadcastActivationConfig(ActivationConfig_struct ActivationConfig) {};

        /***************************************************
        description:   版本信息
        parameter:     LteVersion
            char LTEcompilationTime[20]; //LTE编译日期
            char LTEhardwareVersion[20];//LTE硬件版本
            char LTEsoftwareVersion[20];//LTE软件版本
        return:        none
        ***************************************************/
        default void BroadcastVersion(LteVersion_struct LteVersion) {};

        /***************************************************
        description:   TBOX初始化信息
        parameter:     LteInitInfo
            char VIN[17]; //Vin 码
            char IMSI[20];//Imsi码
            char IMEI[20];//Lmei码
            char ICCID[20];//由lte启动后通过接口上发
            byte CallResult;// 01- 紧急通话成功 00-失败 LTE重启后ACC或者CRANKING时上发
            byte ServiceCallResult;//01-客户服务通话成功 00-失败 LTE重启后ACC或者CRANKING时上发默认为0XFF
        return:        none
        ***************************************************/
        default void BroadcastInitInfo(LteInitInfo_struct LteInitInfo) {};

        /***************************************************
        description:   版本信息
        parameter:      version
        return:        none
        ***************************************************/
        default void SysVersion(SysVersion_struct SysVersion) {};

        /***************************************************
        description:   升级结果
        parameter:      UpdateResult
        0x00-升级失败）
        0x01-升级成功
        0x02-升级错误 LTE模组错误
        0x03-升级错误 GPS模组错误
        0x04-升级错误 VIN未写入
        0x05-下级错误 同版本跳过
        return:        none
        ***************************************************/
        default void UpdateResult(byte UpdateResult) {};

        /***************************************************
        description:   信号强度
        parameter:      byte SignLevel[5]  信号等级，最大5级，精度1dBm
        return:        none
        ***************************************************/
        default void BroadcastSignLevel(SignLevel_struct SignLevel) {};

        /***************************************************
        description:   手机状态
        parameter:     PhoneState1 /  PhoneState 手机状态
        01—空闲态
        02—电话模式，连接中（通电）
        03—电话模式，待机中
        04—电话模式，通话中
        05—电话模式，拨号中
        06—电话模式，数据传送模式
        07—wifi模式，连接中
        08—wifi模式，待机中
        09—wifi模式，通话中
        10—bt模式，连接中（通电）
        11—bt模式，待机中
        12—bt模式，通话中

        return:        none
        ***************************************************/
        default void BroadcastPhoneState(PhoneState_struct PhoneState) {};

        /***************************************************
        description:   短信发送结果;执行短消息发送操作后，向AP层通知短消息发送结果
        parameter:     byte MsgSendResult 短信发送结果
            00 -- 短信发送失败
            01 -- 短信发送OK
        return:        none
        ***************************************************/
        default void BroadcastMsgSendResult(byte MsgSendResult) {};

        /***************************************************
        description:   APN信息
        parameter:     ApnInfo  apn信息
        return:        none
        ***************************************************/
        default void BroadcastApnInfo(ApnInfo_struct ApnInfo){};

        /***************************************************
        description:   网络IP地址
        parameter:     IP 网络地址
        return:        none
        ***************************************************/
        default void BroadcastNetIP(NetIP_struct NetIP) {};

        /***************************************************
        description:   GNSS状态
        parameter:       byte GNSSstate 比如1 - NA 0 –V  0 - 关闭
        return:        none
        ***************************************************/
        default void BroadcastGNSSstate(byte GNSSstate) {};

        /***************************************************
        description:   APN状态
        parameter:      ApD_Status   Apn 1       2-IMS         1- On 2-- Off
        return:        none
        ***************************************************/
        default void UpdateApnStatus(ApnStatus_Struct ApnStatus) {};
    }

    public void registerMiscEventListener(MiscEventListener miscListener) {
        if (DBG) {Log.d(TAG, "registerMiscEventListener");}

        if (mMiscEventListeners == null) {
            mMiscEventListeners = new CopyOnWriteArrayList<>();
        }

        // Check and add run as one locked step, so concurrent registrations cannot create
        // duplicates, and a repeated registration keeps one entry.
        synchronized (mLock) {
            if (!mMiscEventListeners.contains(miscListener)) {
                mMiscEventListeners.add(miscListener);
            }
        }
    }

    public void unRegisterMiscEventListener(MiscEventListener miscListener) {
        if (DBG) {Log.d(TAG, "unRegisterMiscEventListener");}

        if (mMiscEventListeners == null) {
            return;
        }

        // Matches by equals. An unknown listener is ignored, and because the list is static,
        // removal affects every instance.
        synchronized (mLock) {
            if (mMiscEventListeners.contains(miscListener)) {
                mMiscEventListeners.remove(miscListener);
            }
        }
    }

    /**
     * Relays each service callback to every registered listener in the order they were added,
     * walking a snapshot of the list. The same argument object goes to each listener in turn, so a
     * change one listener makes to a struct is seen by the listeners after it. A listener that
     * throws stops delivery of that event to the rest.
     */
    private IhMiscListener mMiscServiceListener = new IhMiscListener.Stub() {

        @Override
        public void OnIcgmLink(byte LinkStatus) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                // Unlike the IM stub, these loops write no per-event log line.
                cbk.OnIcgmLink(LinkStatus);
            }
        }

        @Override
        public void OnTboxLink(byte LinkStatus)  {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.OnTboxLink(LinkStatus);
            }
        }

        @Override
        public void BroadcastActivationConfig(ActivationConfig_struct ActivationConfig) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastActivationConfig(ActivationConfig);
            }
        }

        @Override
        public void BroadcastVersion(LteVersion_struct LteVersion) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastVersion(LteVersion);
            }
        }

        @Override
        public void BroadcastInitInfo(LteInitInfo_struct LteInitInfo) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastInitInfo(LteInitInfo);
            }
        }

        @Override
        public void SysVersion(SysVersion_struct SysVersion) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.SysVersion(SysVersion);
            }
        }

        @Override
        public void UpdateResult(byte UpdateResult) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.UpdateResult(UpdateResult);
            }
        }

        @Override
        public void BroadcastSignLevel(SignLevel_struct SignLevel) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastSignLevel(SignLevel);
            }
        }

        @Override
        public void BroadcastPhoneState(PhoneState_struct PhoneState) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastPhoneState(PhoneState);
            }
        }

        @Override
        public void BroadcastMsgSendResult(byte MsgSendResult) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastMsgSendResult(MsgSendResult);
            }
        }

        @Override
        public void BroadcastApnInfo(ApnInfo_struct ApnInfo) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastApnInfo(ApnInfo);
            }
        }

        @Override
        public void BroadcastNetIP(NetIP_struct NetIP) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastNetIP(NetIP);
            }
        }

        @Override
        public void BroadcastGNSSstate(byte GNSSstate) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.BroadcastGNSSstate(GNSSstate);
            }
        }

        @Override
        public void UpdateApnStatus(ApnStatus_Struct ApnStatus) {
            for (MiscEventListener cbk : mMiscEventListeners) {
                cbk.UpdateApnStatus(ApnStatus);
            }
        }
    };

    /***************************************************
        description:   机车网关链接检测
        parameter:     none
        return:        发送读取机车网关链接状态指令
        ***************************************************/
    public byte IcgmLinkCtrl() {
        if (DBG) {Log.d(TAG, "IcgmLinkCtrl");}
        if (mMiscService != null) {
            try {
                // Returns the service's byte directly. This call and TboxLinkCtrl are the only
                // outbound methods here whose result the caller receives.
                return mMiscService.IcgmLinkCtrl();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                // -1 is returned both on a failed call and, below, when no service is bound, so
                // the caller sees the same value for both cases.
                return -1;
            }
        }
        // Reached when the service was never bound, has died, or close() ran.
        return -1;
    }

    /***************************************************
        description:   TBOX链接检测
        parameter:     none
        return:        发送读取TBOX链接状态指令
        ***************************************************/
    public byte TboxLinkCtrl() {
        if (DBG) {Log.d(TAG, "TboxLinkCtrl");}
        if (mMiscService != null) {
            try {
                // Same pattern as IcgmLinkCtrl: the service's byte on success, and -1 when the
                // service is unbound or the call throws.
                return mMiscService.TboxLinkCtrl();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
                return -1;
            }
        }
        return -1;
    }

    /***************************************************
    description:   获取激活配置参数
    parameter:     none
    return:        微电上电时向TBOX层获取激活配置指令
    ***************************************************/
    public void GetActivationConfig() {
        if (DBG) {Log.d(TAG, "GetActivationConfig");}
        if (mMiscService != null) {
            try {
                // Returns nothing. Any reply from the service can reach app code only through the
                // registered IhMiscListener callbacks.
                mMiscService.GetActivationConfig();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   与TBOX进行握手信息
    parameter:     none
    return:
    ***************************************************/
    public void HandShake() {
        if (DBG) {Log.d(TAG, "HandShake");}
        if (mMiscService != null) {
            try {
                // No local handshake state is kept, so each call is forwarded independently of
                // earlier ones.
                mMiscService.HandShake();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   请求TBOX层版本信息
    parameter:      none
    return:         none
    ***************************************************/
    public void RequestVersion() {
        if (DBG) {Log.d(TAG, "RequestVersion");}
        if (mMiscService != null) {
            try {
                // A void request: the method ends once the HIDL call returns or throws, and no
                // result is kept here.
                mMiscService.RequestVersion();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   请求呼叫状态
    parameter:      None
    return:         none
    ***************************************************/
    public void RequestCallState() {
        if (DBG) {Log.d(TAG, "RequestCallState");}
        if (mMiscService != null) {
            try {
                // Forwarded with no arguments. When no service is bound, nothing is sent and
                // nothing is logged beyond the entry trace.
                mMiscService.RequestCallState();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   拨打咨询电话;CAN收到电话指示命令后，给LTE发送拨打咨询电话；
    parameter:     None
    return:        none
    ***************************************************/
    public void DialServiceCall() {
        if (DBG) {Log.d(TAG, "DialServiceCall");}
        if (mMiscService != null) {
            try {
                // Each invocation is forwarded; nothing here remembers or limits earlier calls.
                mMiscService.DialServiceCall();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   请求TBOXGNSS状态
    parameter:   none
    return:        none
    ***************************************************/
    public void RequestGNSSstate() {
        if (DBG) {Log.d(TAG, "RequestGNSSstate");}
        if (mMiscService != null) {
            try {
                // Skipped silently when unbound, and a RemoteException is only logged, so the
                // caller gets no signal either way.
                mMiscService.RequestGNSSstate();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   安装序列号写入
    parameter:    SN  安装序列号
    return:         none
    ***************************************************/
    public void UpdateSN(String SN) {
        if (DBG) {Log.d(TAG, "UpdateSN");}
        if (mMiscService != null) {
            try {
                // The string is passed as given. Length, format and null are not checked here.
                mMiscService.UpdateSN(SN);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:   车辆识别码写入
    parameter:   Vin  车辆识别码
    return:        none
    ***************************************************/
    public void UpdateVin(String Vin) {
        if (DBG) {Log.d(TAG, "UpdateVin");}
        if (mMiscService != null) {
            try {
                // Like UpdateSN, the value goes straight to the service with no validation in this
                // class.
                mMiscService.UpdateVin(Vin);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:  手动激活T-BOX
    parameter:    none
    return:       none
    ***************************************************/
    public void ActiveTBox() {
        if (DBG) {Log.d(TAG, "ActiveTBox");}
        if (mMiscService != null) {
            try {
                // No activation flag is kept locally, and the call does not wait for or check the
                // outcome.
                mMiscService.ActiveTBox();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

     /***************************************************
    description:  手动去激活TBOX
    parameter:    none
    return:       none
    ***************************************************/
    public void DeActiveTBox() {
        if (DBG) {Log.d(TAG, "DeActiveTBox");}
        if (mMiscService != null) {
            try {
                // The counterpart to ActiveTBox, with the same no-op when unbound and the same
                // swallowed RemoteException.
                mMiscService.DeActiveTBox();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

    /***************************************************
    description:  T-BOX日志导出
    parameter  byte GetQWinLog_Operate  报文操作值，具体请参考CAN协议
    0x01：日志导出
    0x02：停止导出
    return:       none
    ***************************************************/
    public void GetQWinLog(byte GetQWinLog_Operate) {
        if (DBG) {Log.d(TAG, "GetQWinLog");}
        if (mMiscService != null) {
            try {
                // The operation byte is forwarded unchanged; values outside those listed are not
                // rejected here.
                mMiscService.GetQWinLog(GetQWinLog_Operate);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

     /***************************************************
    description:  设置Hof的环境
    parameter    byte EnvType
    #define SET_ENV_0                                                    (00)  // IFEI18N 环境
    #define SET_ENV_1                                                    (01)  // POC14B 环境
    #define SET_ENV_2                                                    (02)  // SIT环境
    #define SET_ENV_3                                                    (03)  // UAT环境
    #define SET_ENV_4                                                    (04)  // 反向代理环境
    #define SET_ENV_5                                                    (05)  // 签证系统
    return       none
    ***************************************************/
    public void SetEnv(byte EnvType) {
        if (DBG) {Log.d(TAG, "SetEnv");}
        if (mMiscService != null) {
            try {
                // The byte is sent as given, with no range check against the listed environments.
                mMiscService.SetEnv(EnvType);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }

     /***************************************************
    description:  设置专网
    parameter   ApD_Status   Apn 1       2-IMS         1- On 2-- Off
    return:       none
    ***************************************************/
    public void SetApn(ApnStatus_Struct Apn) {
        if (DBG) {Log.d(TAG, "SetApn");}
        if (mMiscService != null) {
            try {
                // The struct reference goes to the HIDL call unchanged. Unlike UpdateApnStatus,
                // this sends a value out and does not notify local listeners.
                mMiscService.SetApn(Apn);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : " + e);
            }
        }
    }


}
