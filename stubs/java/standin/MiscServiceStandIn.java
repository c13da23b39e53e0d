// Stand-in for the head unit's T-box misc service: keeps the link states, identity, activation,
// versions, call and GNSS state, APNs and environment; each request is answered with the matching
// broadcast and each update is applied and reported back.
package standin;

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

public class MiscServiceStandIn extends HidlServiceStandIn<IhMiscListener> implements IhMiscService {
    public static final byte UPDATE_FAILED = 0;
    public static final byte UPDATE_OK = 1;
    public static final byte PHONE_IDLE = 1;
    public static final byte PHONE_DIALING = 5;
    public static final byte ON = 1;
    public static final byte OFF = 2;
    private static final byte LTE_AND_GNSS = 3;
    private static final byte LOG_EXPORT = 1;
    private static final byte LOG_EXPORT_STOP = 2;
    private static final byte LAST_ENV = 5;
    private static final int VIN_LENGTH = 17;

    private byte mIcgmLink;
    private byte mTboxLink;
    private boolean mActive;
    private final LteInitInfo_struct mInitInfo = new LteInitInfo_struct();
    private final LteVersion_struct mLteVersion = new LteVersion_struct();
    private final SysVersion_struct mSysVersion = new SysVersion_struct();
    private String mSN = "";
    private byte mPhoneState = PHONE_IDLE;
    private byte mGnssState;
    private byte mEnv;
    private boolean mLogExporting;
    private final String[] mApnNames = {"", "", ""};

    public static MiscServiceStandIn start(LteVersion_struct lteVersion, String sysVersion, String imsi, String imei,
            String iccid) {
        MiscServiceStandIn service = new MiscServiceStandIn();
        service.mLteVersion.LTEcompilationTime = lteVersion.LTEcompilationTime;
        service.mLteVersion.LTEhardwareVersion = lteVersion.LTEhardwareVersion;
        service.mLteVersion.LTEsoftwareVersion = lteVersion.LTEsoftwareVersion;
        service.mSysVersion.Version = sysVersion;
        service.mInitInfo.IMSI = imsi;
        service.mInitInfo.IMEI = imei;
        service.mInitInfo.ICCID = iccid;
        register(IhMiscService.class, service);
        return service;
    }

    /** The gateway link comes up (1) or goes down (0). */
    public void setIcgmLink(byte link) {
        mIcgmLink = link;
        send(l -> l.OnIcgmLink(link));
    }

    /** The T-box link comes up (1) or goes down (0). */
    public void setTboxLink(byte link) {
        mTboxLink = link;
        send(l -> l.OnTboxLink(link));
    }

    /** The GNSS module reports its state (1 fixed, 0 not). */
    public void setGnssState(byte state) {
        mGnssState = state;
    }

    /** The APN configured for slot 1 (APN1) or 2 (IMS). */
    public void setApnName(byte apn, String name) {
        mApnNames[apn] = name;
    }

    /** The modem measures the signal level of each network, in dBm. */
    public void signalLevel(byte... levels) {
        SignLevel_struct sign = new SignLevel_struct();
        System.arraycopy(levels, 0, sign.SignLevel, 0, Math.min(levels.length, sign.SignLevel.length));
        send(l -> l.BroadcastSignLevel(sign));
    }

    /** A short message was sent (1) or failed (0). */
    public void messageSent(byte result) {
        send(l -> l.BroadcastMsgSendResult(result));
    }

    /** The network gives the T-box the address ip. */
    public void setNetIP(String ip) {
        NetIP_struct netIP = new NetIP_struct();
        netIP.IP = ip;
        send(l -> l.BroadcastNetIP(netIP));
    }

    public boolean isLogExporting() {
        return mLogExporting;
    }

    public String serialNumber() {
        return mSN;
    }

    public byte env() {
        return mEnv;
    }

    @Override
    public byte IcgmLinkCtrl() {
        return mIcgmLink;
    }

    @Override
    public byte TboxLinkCtrl() {
        return mTboxLink;
    }

    @Override
    public void GetActivationConfig() {
        ActivationConfig_struct config = new ActivationConfig_struct();
        config.LTEstate = config.GPSstate = config.APNstate = mActive ? ON : OFF;
        config.FlyStat = mActive ? LTE_AND_GNSS : 0;
        send(l -> l.BroadcastActivationConfig(config));
    }

    @Override
    public void HandShake() {
        send(l -> l.BroadcastInitInfo(mInitInfo));
    }

    @Override
    public void RequestVersion() {
        send(l -> l.BroadcastVersion(mLteVersion));
        send(l -> l.SysVersion(mSysVersion));
    }

    @Override
    public void RequestCallState() {
        PhoneState_struct state = new PhoneState_struct();
        state.PhoneState1 = state.PhoneState = mPhoneState;
        send(l -> l.BroadcastPhoneState(state));
    }

    @Override
    public void DialServiceCall() {
        boolean linked = mTboxLink == 1;
        mInitInfo.ServiceCallResult = (byte) (linked ? 1 : 0);
        if (linked) {
            mPhoneState = PHONE_DIALING;
        }
        RequestCallState();
    }

    @Override
    public void RequestGNSSstate() {
        send(l -> l.BroadcastGNSSstate(mGnssState));
    }

    @Override
    public void UpdateSN(String SN) {
        boolean valid = SN != null && !SN.isEmpty();
        if (valid) {
            mSN = SN;
        }
        send(l -> l.UpdateResult(valid ? UPDATE_OK : UPDATE_FAILED));
    }

    @Override
    public void UpdateVin(String Vin) {
        boolean valid = Vin != null && Vin.length() == VIN_LENGTH;
        if (valid) {
            mInitInfo.VIN = Vin;
        }
        send(l -> l.UpdateResult(valid ? UPDATE_OK : UPDATE_FAILED));
    }

    @Override
    public void ActiveTBox() {
        mActive = true;
        GetActivationConfig();
    }

    @Override
    public void DeActiveTBox() {
        mActive = false;
        GetActivationConfig();
    }

    @Override
    public void GetQWinLog(byte GetQWinLog_Operate) {
        if (GetQWinLog_Operate == LOG_EXPORT || GetQWinLog_Operate == LOG_EXPORT_STOP) {
            mLogExporting = GetQWinLog_Operate == LOG_EXPORT;
        }
    }

    @Override
    public void SetEnv(byte EnvType) {
        if (EnvType < 0 || EnvType > LAST_ENV) {
            send(l -> l.UpdateResult(UPDATE_FAILED));
            return;
        }
        mEnv = EnvType;
        send(l -> l.UpdateResult(UPDATE_OK));
    }

    @Override
    public void SetApn(ApnStatus_Struct Apn) {
        if (Apn.Apn < 1 || Apn.Apn >= mApnNames.length || (Apn.Status != ON && Apn.Status != OFF)) {
            send(l -> l.UpdateResult(UPDATE_FAILED));
            return;
        }
        ApnInfo_struct info = new ApnInfo_struct();
        info.Apn = Apn.Apn;
        info.ApnName = mApnNames[Apn.Apn];
        info.Status = Apn.Status;
        send(l -> l.UpdateApnStatus(Apn));
        send(l -> l.BroadcastApnInfo(info));
    }

    @Override
    public void registerAllCallback(IhMiscListener listener) {
        mListener = listener;
    }
}
