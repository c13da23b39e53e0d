// Stand-in for the head unit's gateway (iCGM) base service: keeps the vehicle's identity, clock,
// activation and back-end login; a login opens a journey and issues a token and key derived from
// the identity, and the fields that change are reported when listened to.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import vendor.maxus.hardware.mce.gp.V1_0.AVNLoginCtrlRes_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.CryptoType_Enum;
import vendor.maxus.hardware.mce.gp.V1_0.CurActivationInfo_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.IhiCGMBaseService;
import vendor.maxus.hardware.mce.gp.V1_0.IhiCGMBaseServiceListener;
import vendor.maxus.hardware.mce.gp.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.gp.V1_0.Response_Enum;
import vendor.maxus.hardware.mce.gp.V1_0.SecurityKey_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.SystemClock_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.VersionInfo_Struct;

public class ICGMBaseServiceStandIn extends HidlServiceStandIn<IhiCGMBaseServiceListener> implements IhiCGMBaseService {
    private static final int TOKEN_SIZE = 16;

    private final VersionInfo_Struct mVersion = new VersionInfo_Struct();
    private String mVin = "";
    private String mSerialNumber = "";
    private int mJourneyId;
    private boolean mLoggedIn;
    private ArrayList<Byte> mToken = new ArrayList<>();
    private SecurityKey_Struct mKey = new SecurityKey_Struct();
    private CurActivationInfo_Struct mActivation = new CurActivationInfo_Struct();

    public static ICGMBaseServiceStandIn start(String hwVersion, String swVersion) {
        ICGMBaseServiceStandIn service = new ICGMBaseServiceStandIn();
        service.mVersion.HWVersion = hwVersion;
        service.mVersion.SWVersion = swVersion;
        register(IhiCGMBaseService.class, service);
        return service;
    }

    /** The gateway learns the vehicle's identity at the end of line. */
    public void setIdentity(String vin, String serialNumber) {
        mVin = vin;
        mSerialNumber = serialNumber;
        changed(ListenEvent.VIN_Field, l -> l.onVIN_Field(vin));
        changed(ListenEvent.SerialNumber_Field, l -> l.onSerialNumber_Field(serialNumber));
    }

    /** The back end activates services of this vehicle. */
    public void setActivation(CurActivationInfo_Struct activation) {
        mActivation = activation;
        changed(ListenEvent.CurActivationInfo_Field, l -> l.onCurActivationInfo_Field(activation));
    }

    private static ArrayList<Byte> digest(String text, int size) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            ArrayList<Byte> bytes = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                bytes.add(hash[i]);
            }
            return bytes;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte requireLogin() {
        return mLoggedIn ? Response_Enum.Accepted : Response_Enum.PreconditionsNotMet;
    }

    @Override
    public VersionInfo_Struct VersionInfo_Field() {
        return mVersion;
    }

    @Override
    public void VersionInfo_FieldAsync() {
        send(l -> l.onVersionInfo_Field(mVersion));
    }

    @Override
    public String VIN_Field() {
        return mVin;
    }

    @Override
    public void VIN_FieldAsync() {
        send(l -> l.onVIN_Field(mVin));
    }

    @Override
    public int JourneyID_Field() {
        return mJourneyId;
    }

    @Override
    public void JourneyID_FieldAsync() {
        send(l -> l.onJourneyID_Field(mJourneyId));
    }

    @Override
    public SystemClock_Struct SystemClock_Field() {
        Calendar now = Calendar.getInstance();
        SystemClock_Struct clock = new SystemClock_Struct();
        clock.Year = (short) now.get(Calendar.YEAR);
        clock.Month = (byte) (now.get(Calendar.MONTH) + 1);
        clock.Day = (byte) now.get(Calendar.DAY_OF_MONTH);
        clock.Hour = (byte) now.get(Calendar.HOUR_OF_DAY);
        clock.Minute = (byte) now.get(Calendar.MINUTE);
        clock.Second = (byte) now.get(Calendar.SECOND);
        clock.TimeZone = (byte) (now.getTimeZone().getOffset(now.getTimeInMillis()) / 3600000);
        return clock;
    }

    @Override
    public void SystemClock_FieldAsync() {
        SystemClock_Struct clock = SystemClock_Field();
        send(l -> l.onSystemClock_Field(clock));
    }

    @Override
    public SecurityKey_Struct SecurityKey_Field() {
        return mKey;
    }

    @Override
    public void SecurityKey_FieldAsync() {
        send(l -> l.onSecurityKey_Field(mKey));
    }

    @Override
    public String SerialNumber_Field() {
        return mSerialNumber;
    }

    @Override
    public void SerialNumber_FieldAsync() {
        send(l -> l.onSerialNumber_Field(mSerialNumber));
    }

    @Override
    public ArrayList<Byte> CurToken_Field() {
        return mToken;
    }

    @Override
    public void CurToken_FieldAsync() {
        send(l -> l.onCurToken_Field(mToken));
    }

    @Override
    public CurActivationInfo_Struct CurActivationInfo_Field() {
        return mActivation;
    }

    @Override
    public void CurActivationInfo_FieldAsync() {
        send(l -> l.onCurActivationInfo_Field(mActivation));
    }

    @Override
    public AVNLoginCtrlRes_Struct AVNLoginCtrl(byte type) {
        AVNLoginCtrlRes_Struct res = new AVNLoginCtrlRes_Struct();
        if (mVin.isEmpty()) {
            res.Response = Response_Enum.PreconditionsNotMet;
            return res;
        }
        if (!mLoggedIn) {
            mLoggedIn = true;
            mJourneyId++;
            mToken = digest(mVin + ":" + mSerialNumber + ":" + mJourneyId, TOKEN_SIZE);
            SecurityKey_Struct key = new SecurityKey_Struct();
            key.CryptoType = CryptoType_Enum.AES_128_CBC;
            key.Key = digest(mSerialNumber + ":" + mJourneyId, TOKEN_SIZE);
            mKey = key;
            changed(ListenEvent.JourneyID_Field, l -> l.onJourneyID_Field(mJourneyId));
            changed(ListenEvent.CurToken_Field, l -> l.onCurToken_Field(mToken));
            changed(ListenEvent.SecurityKey_Field, l -> l.onSecurityKey_Field(key));
        }
        res.Response = Response_Enum.Accepted;
        res.Token = mToken;
        return res;
    }

    @Override
    public void AVNLoginCtrlAsync(byte type) {
        AVNLoginCtrlRes_Struct res = AVNLoginCtrl(type);
        send(l -> l.AVNLoginCtrlCallBack(res));
    }

    @Override
    public byte AVNLogoutCtrl() {
        byte result = requireLogin();
        if (result == Response_Enum.Accepted) {
            mLoggedIn = false;
            mToken = new ArrayList<>();
            changed(ListenEvent.CurToken_Field, l -> l.onCurToken_Field(mToken));
        }
        return result;
    }

    @Override
    public void AVNLogoutCtrlAsync() {
        byte result = AVNLogoutCtrl();
        send(l -> l.AVNLogoutCtrlCallBack(result));
    }

    @Override
    public byte TelematicsCfgCtrl() {
        return requireLogin();
    }

    @Override
    public void TelematicsCfgCtrlAsync() {
        byte result = TelematicsCfgCtrl();
        send(l -> l.TelematicsCfgCtrlCallBack(result));
    }

    @Override
    public byte HeartbeatCtrl() {
        return requireLogin();
    }

    @Override
    public void HeartbeatCtrlAsync() {
        byte result = HeartbeatCtrl();
        send(l -> l.HeartbeatCtrlCallBack(result));
    }

    @Override
    public void setenv(IhiCGMBaseServiceListener listener) {
        mListener = listener;
    }
}
