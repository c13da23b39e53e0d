// Stand-in for the head unit's T-box misc service: keeps the link states, identity, activation,
// versions, call and GNSS state, APNs and environment; each request is answered with the matching
// broadcast and each update is applied and reported back.
package standin;

import android.os.RemoteException;

import java.util.Map;
import java.util.TreeMap;

import vendor.maxus.hardware.mce.misc.V1_0.ActivationConfig_struct;
import vendor.maxus.hardware.mce.misc.V1_0.ApnInfo_struct;
import vendor.maxus.hardware.mce.misc.V1_0.ApnStatus_Struct;
import vendor.maxus.hardware.mce.misc.V1_0.IhMiscListener;
import vendor.maxus.hardware.mce.misc.V1_0.IhMiscService;
import vendor.maxus.hardware.mce.misc.V1_0.LteInitInfo_struct;
import vendor.maxus.hardware.mce.misc.V1_0.LteVersion_struct;
import vendor.maxus.hardware.mce.misc.V1_0.PhoneState_struct;
import vendor.maxus.hardware.mce.misc.V1_0.SignLevel_struct;
import vendor.maxus.hardware.mce.misc.V1_0.SysVersion_struct;

public class MiscServiceStandIn extends HidlServiceStandIn implements IhMiscService {
    public static final byte RESULT_OK = 0;
    public static final byte RESULT_FAILED = 1;
    public static final byte CALL_IDLE = 0;
    public static final byte CALL_DIALING = 1;
    private static final int VIN_LENGTH = 17;

    private interface Event {
        void send(IhMiscListener listener) throws RemoteException;
    }

    private IhMiscListener mListener;
    private byte mIcgmLink;
    private byte mTboxLink;
    private byte mActive;
    private String mSN = "";
    private String mVin = "";
    private String mIccid = "";
    private final LteVersion_struct mLteVersion = new LteVersion_struct();
    private final SysVersion_struct mSysVersion = new SysVersion_struct();
    private String mServiceNumber = "";
    private PhoneState_struct mPhoneState = new PhoneState_struct();
    private byte mGnssState;
    private byte mEnv;
    private final Map<Byte, ApnStatus_Struct> mApns = new TreeMap<>();

    public static MiscServiceStandIn start(String lteSWVersion, String lteHWVersion, String sysVersion, String iccid) {
        MiscServiceStandIn service = new MiscServiceStandIn();
        service.mLteVersion.SWVersion = lteSWVersion;
        service.mLteVersion.HWVersion = lteHWVersion;
        service.mSysVersion.Version = sysVersion;
        service.mIccid = iccid;
        register(IhMiscService.class, service);
        return service;
    }

    private void send(Event event) {
        if (mListener != null) {
            try {
                event.send(mListener);
            } catch (RemoteException e) {
                mListener = null;
            }
        }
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

    public void setServiceNumber(String number) {
        mServiceNumber = number;
    }

    public void setGnssState(byte state) {
        mGnssState = state;
    }

    public void setSignal(byte level, byte netType) {
        SignLevel_struct sign = new SignLevel_struct();
        sign.Level = level;
        sign.NetType = netType;
        send(l -> l.BroadcastSignLevel(sign));
    }

    public byte env() {
        return mEnv;
    }

    private ActivationConfig_struct activation() {
        ActivationConfig_struct config = new ActivationConfig_struct();
        config.ActiveStatus = mActive;
        config.SN = mSN;
        config.VIN = mVin;
        return config;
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
        ActivationConfig_struct config = activation();
        send(l -> l.BroadcastActivationConfig(config));
    }

    @Override
    public void HandShake() {
        LteInitInfo_struct info = new LteInitInfo_struct();
        info.SN = mSN;
        info.VIN = mVin;
        info.ICCID = mIccid;
        send(l -> l.BroadcastInitInfo(info));
    }

    @Override
    public void RequestVersion() {
        send(l -> l.BroadcastVersion(mLteVersion));
        send(l -> l.SysVersion(mSysVersion));
    }

    @Override
    public void RequestCallState() {
        send(l -> l.BroadcastPhoneState(mPhoneState));
    }

    @Override
    public void DialServiceCall() {
        if (mTboxLink != 1 || mServiceNumber.isEmpty()) {
            send(l -> l.BroadcastMsgSendResult(RESULT_FAILED));
            return;
        }
        PhoneState_struct state = new PhoneState_struct();
        state.CallState = CALL_DIALING;
        state.Number = mServiceNumber;
        mPhoneState = state;
        send(l -> l.BroadcastMsgSendResult(RESULT_OK));
        send(l -> l.BroadcastPhoneState(state));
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
        send(l -> l.UpdateResult(valid ? RESULT_OK : RESULT_FAILED));
    }

    @Override
    public void UpdateVin(String Vin) {
        boolean valid = Vin != null && Vin.length() == VIN_LENGTH;
        if (valid) {
            mVin = Vin;
        }
        send(l -> l.UpdateResult(valid ? RESULT_OK : RESULT_FAILED));
    }

    @Override
    public void ActiveTBox() {
        mActive = 1;
        GetActivationConfig();
    }

    @Override
    public void DeActiveTBox() {
        mActive = 0;
        GetActivationConfig();
    }

    @Override
    public void GetQWinLog(byte GetQWinLog_Operate) {
        boolean valid = GetQWinLog_Operate == 0 || GetQWinLog_Operate == 1;
        send(l -> l.BroadcastMsgSendResult(valid ? RESULT_OK : RESULT_FAILED));
    }

    @Override
    public void SetEnv(byte EnvType) {
        mEnv = EnvType;
        send(l -> l.UpdateResult(RESULT_OK));
    }

    @Override
    public void SetApn(ApnStatus_Struct Apn) {
        mApns.put(Apn.ApnIndex, Apn);
        ApnInfo_struct info = new ApnInfo_struct();
        info.ApnIndex = Apn.ApnIndex;
        info.ApnName = Apn.ApnName;
        info.Connected = (byte) (Apn.Enable == 1 && mTboxLink == 1 ? 1 : 0);
        send(l -> l.UpdateApnStatus(Apn));
        send(l -> l.BroadcastApnInfo(info));
    }

    @Override
    public void registerAllCallback(IhMiscListener listener) {
        mListener = listener;
    }
}
