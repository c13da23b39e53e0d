/*
 * Exercises SoaIcgmManager and SoaMiscManager under Robolectric against services started from
 * ICGMBaseServiceStandIn and MiscServiceStandIn. Each helper starts a service with fixed version
 * strings, builds the manager with the shared ServiceEvents recorder and registers a listener that
 * logs callbacks into mEvents. The gateway tests follow a login session: fields read before and
 * after login, heartbeat and logout preconditions, and the journey counter. They also check which
 * field events arrive once listened. The misc tests check that each request comes back as one or
 * more broadcasts in call order.
 */
package com.welreria.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.ICGMBaseServiceStandIn;
import standin.MiscServiceStandIn;
import vendor.maxus.hardware.mce.gp.V1_0.AVNLoginCtrlRes_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum;
import vendor.maxus.hardware.mce.gp.V1_0.CurActivationInfo_Struct;
import vendor.maxus.hardware.mce.gp.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.gp.V1_0.Response_Enum;
import vendor.maxus.hardware.mce.misc.V1_0.ActivationConfig_struct;
import vendor.maxus.hardware.mce.misc.V1_0.ApnInfo_struct;
import vendor.maxus.hardware.mce.misc.V1_0.ApnStatus_Struct;
import vendor.maxus.hardware.mce.misc.V1_0.LteInitInfo_struct;
import vendor.maxus.hardware.mce.misc.V1_0.LteVersion_struct;
import vendor.maxus.hardware.mce.misc.V1_0.PhoneState_struct;
import vendor.maxus.hardware.mce.misc.V1_0.SysVersion_struct;

@RunWith(RobolectricTestRunner.class)
public class SoaIcgmMiscManagerTest {
    /**
     * Seventeen characters long; UpdateVin answers it with "update 1", while the nine-character
     * "TOO-SHORT" gets "update 0".
     */
    private static final String VIN = "LSVAB4BR5EN123456";

    private final List<String> mEvents = new ArrayList<>();
    private final ServiceEvents mServiceEvents = new ServiceEvents();
    private ICGMBaseServiceStandIn mIcgmService;
    private MiscServiceStandIn mMiscService;
    private SoaIcgmManager mIcgm;
    private SoaMiscManager mMisc;

    /**
     * Token events print only the token length, so "token 16" stands for a 16-byte token.
     */
    private final SoaIcgmManager.IcgmEventListener mIcgmListener = new SoaIcgmManager.IcgmEventListener() {
        @Override
        public void onVin(String vin) {
            mEvents.add("vin " + vin);
        }

        @Override
        public void onJourneyId(int journeyId) {
            mEvents.add("journey " + journeyId);
        }

        @Override
        public void onCurToken(ArrayList<Byte> token) {
            mEvents.add("token " + token.size());
        }

        @Override
        public void onCurActivationInfo(CurActivationInfo_Struct info) {
            mEvents.add("activation " + info.ECALL_ENABLED);
        }

        @Override
        public void onAvnLoginCtrlCallback(AVNLoginCtrlRes_Struct res) {
            mEvents.add("login " + res.Response);
        }

        @Override
        public void onAvnLogoutCtrlCallback(byte errorcode) {
            mEvents.add("logout " + errorcode);
        }

        @Override
        public void onHeartbeatCtrlCallback(byte errorcode) {
            mEvents.add("heartbeat " + errorcode);
        }
    };

    private final SoaMiscManager.MiscEventListener mMiscListener = new SoaMiscManager.MiscEventListener() {
        @Override
        public void OnTboxLink(byte linkStatus) {
            mEvents.add("tboxLink " + linkStatus);
        }

        @Override
        public void BroadcastActivationConfig(ActivationConfig_struct config) {
            mEvents.add("activation " + config.LTEstate + " " + config.FlyStat);
        }

        @Override
        public void BroadcastVersion(LteVersion_struct version) {
            mEvents.add("lte " + version.LTEsoftwareVersion);
        }

        @Override
        public void SysVersion(SysVersion_struct version) {
            mEvents.add("sys " + version.Version);
        }

        @Override
        public void BroadcastInitInfo(LteInitInfo_struct info) {
            mEvents.add("init " + info.VIN + " " + info.ICCID + " " + info.ServiceCallResult);
        }

        @Override
        public void UpdateResult(byte result) {
            mEvents.add("update " + result);
        }

        @Override
        public void BroadcastPhoneState(PhoneState_struct state) {
            mEvents.add("phone " + state.PhoneState);
        }

        @Override
        public void BroadcastGNSSstate(byte state) {
            mEvents.add("gnss " + state);
        }

        @Override
        public void BroadcastApnInfo(ApnInfo_struct info) {
            mEvents.add("apn " + info.Apn + " " + info.ApnName + " " + info.Status);
        }

        @Override
        public void UpdateApnStatus(ApnStatus_Struct status) {
            mEvents.add("apnStatus " + status.Status);
        }
    };

    private void icgm() {
        // VersionInfo_Field later returns the second string as SWVersion.
        mIcgmService = ICGMBaseServiceStandIn.start("GW-HW-3", "GW-SW-7");
        mIcgm = new SoaIcgmManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mIcgm.registerIcgmEventListener(mIcgmListener);
    }

    private void misc() {
        // The LTE version struct and the system version string come back through BroadcastVersion
        // and SysVersion. The last argument is the ICCID carried by the init broadcast.
        LteVersion_struct version = new LteVersion_struct();
        version.LTEsoftwareVersion = "LTE-1.4";
        mMiscService = MiscServiceStandIn.start(version, "SYS-9", "460001234567890", "860000000000001", "8986001");
        mMisc = new SoaMiscManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mMisc.registerMiscEventListener(mMiscListener);
    }

    @After
    public void tearDown() {
        if (mIcgm != null) {
            mIcgm.unRegisterIcgmEventListener(mIcgmListener);
            mIcgmService.die();
        }
        if (mMisc != null) {
            mMisc.unRegisterMiscEventListener(mMiscListener);
            mMiscService.die();
        }
    }

    @Test
    public void gatewayReadsIdentityClockAndLogin() {
        icgm();
        // Identity and activation are set on the service first so the reads below return them. The
        // clock year is compared with the current year on the machine running the test.
        mIcgmService.setIdentity(VIN, "SN-77");
        CurActivationInfo_Struct activation = new CurActivationInfo_Struct();
        activation.ECALL_ENABLED = ActiveSts_Enum.Active;
        mIcgmService.setActivation(activation);
        assertEquals("GW-SW-7", mIcgm.VersionInfo_Field().SWVersion);
        assertEquals(VIN, mIcgm.VIN_Field());
        assertEquals("SN-77", mIcgm.SerialNumber_Field());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), mIcgm.SystemClock_Field().Year);
        assertEquals(ActiveSts_Enum.Active, mIcgm.CurActivationInfo_Field().ECALL_ENABLED);
        // No login yet, so the token is empty and the heartbeat answers PreconditionsNotMet.
        assertEquals(0, mIcgm.CurToken_Field().size());

        assertEquals(Response_Enum.PreconditionsNotMet, mIcgm.HeartbeatCtrl());
        // Login is Accepted and issues the token that CurToken_Field then returns, along with a
        // 16-byte security key and journey 1. Telematics config and heartbeat are Accepted from
        // then on.
        AVNLoginCtrlRes_Struct login = mIcgm.AVNLoginCtrl((byte) 1);
        assertEquals(Response_Enum.Accepted, login.Response);
        assertEquals(login.Token, mIcgm.CurToken_Field());
        assertEquals(16, mIcgm.SecurityKey_Field().Key.size());
        assertEquals(1, mIcgm.JourneyID_Field());
        assertEquals(Response_Enum.Accepted, mIcgm.TelematicsCfgCtrl());
        assertEquals(Response_Enum.Accepted, mIcgm.HeartbeatCtrl());
        // Logout succeeds once, and a second logout with no session answers PreconditionsNotMet.
        // Logging in again advances the journey to 2, so journey IDs keep counting across
        // sessions.
        assertEquals(Response_Enum.Accepted, mIcgm.AVNLogoutCtrl());
        assertEquals(Response_Enum.PreconditionsNotMet, mIcgm.AVNLogoutCtrl());
        mIcgm.AVNLoginCtrl((byte) 1);
        assertEquals(2, mIcgm.JourneyID_Field());
    }

    @Test
    public void gatewayCallbacksAndListenedEvents() {
        icgm();
        // Removes itself on its first login callback; the main listener still logs both logins.
        mIcgm.registerIcgmEventListener(new SoaIcgmManager.IcgmEventListener() {
            @Override
            public void onAvnLoginCtrlCallback(AVNLoginCtrlRes_Struct res) {
                mIcgm.unRegisterIcgmEventListener(this);
            }
        });
        // This login runs before setIdentity, and its callback reports response 4. It also comes
        // before any listen() call, so no field events accompany it.
        mIcgm.AVNLoginCtrlAsync((byte) 1);
        // With VIN, journey and token listened, setIdentity adds the vin event. The second login
        // adds journey and token events, which arrive before that login's own "login 0" callback.
        mIcgm.listen(ListenEvent.VIN_Field);
        mIcgm.listen(ListenEvent.JourneyID_Field);
        mIcgm.listen(ListenEvent.CurToken_Field);
        mIcgmService.setIdentity(VIN, "SN-77");
        mIcgm.AVNLoginCtrlAsync((byte) 1);
        mIcgm.HeartbeatCtrlAsync();
        // After unlisten(CurToken_Field), the logout adds only its "logout 0" callback. The async
        // VIN read then answers through the listener.
        mIcgm.unlisten(ListenEvent.CurToken_Field);
        mIcgm.AVNLogoutCtrlAsync();
        mIcgm.VIN_FieldAsync();
        assertEquals(List.of("login 4", "vin " + VIN, "journey 1", "token 16", "login 0", "heartbeat 0", "logout 0",
                "vin " + VIN), mEvents);
    }

    @Test
    public void miscRequestsComeBackAsBroadcasts() {
        misc();
        // Removes itself on its first link callback, so it runs for "tboxLink 1" only.
        mMisc.registerMiscEventListener(new SoaMiscManager.MiscEventListener() {
            @Override
            public void OnTboxLink(byte linkStatus) {
                mMisc.unRegisterMiscEventListener(this);
            }
        });
        // TboxLinkCtrl returns the link byte: 0 at start, then 1 after setTboxLink(1). The only
        // tboxLink entry expected is "tboxLink 1".
        assertEquals(0, mMisc.TboxLinkCtrl());
        mMiscService.setTboxLink((byte) 1);
        assertEquals(1, mMisc.TboxLinkCtrl());
        mMiscService.setIcgmLink((byte) 1);
        assertEquals(1, mMisc.IcgmLinkCtrl());
        // The requests below come back as broadcasts in call order. ActiveTBox gives "activation 1
        // 3", and RequestVersion gives the lte and sys versions. Each UpdateVin and UpdateSN gives
        // an update result. DialServiceCall and HandShake give phone state 5 and the init info
        // with VIN, ICCID and call result. RequestGNSSstate echoes the state set just before it,
        // and DeActiveTBox gives "activation 2 0".
        mMisc.ActiveTBox();
        mMisc.RequestVersion();
        mMisc.UpdateVin(VIN);
        mMisc.UpdateVin("TOO-SHORT");
        mMisc.UpdateSN("SN-88");
        mMisc.DialServiceCall();
        mMisc.HandShake();
        mMiscService.setGnssState((byte) 1);
        mMisc.RequestGNSSstate();
        mMisc.DeActiveTBox();
        assertEquals(List.of("tboxLink 1", "activation 1 3", "lte LTE-1.4", "sys SYS-9", "update 1", "update 0",
                "update 1", "phone 5", "init " + VIN + " 8986001 1", "gnss 1", "activation 2 0"), mEvents);
        // UpdateSN also stores the serial number on the service, where serialNumber() reads it.
        assertEquals("SN-88", mMiscService.serialNumber());
    }

    @Test
    public void miscAppliesApnAndEnvironment() {
        misc();
        // APN 1 is named cmnet, so switching it on yields a status event and an apn broadcast
        // carrying that name.
        mMiscService.setApnName((byte) 1, "cmnet");
        ApnStatus_Struct apn = new ApnStatus_Struct();
        apn.Apn = 1;
        apn.Status = MiscServiceStandIn.ON;
        mMisc.SetApn(apn);
        // The same struct is reused with APN 5, which was given no name; it is answered only with
        // "update 0".
        apn.Apn = 5;
        mMisc.SetApn(apn);
        // SetEnv(2) answers "update 1" and sets env() to 2. The service call afterwards reports
        // phone state 1, not the 5 seen after ActiveTBox.
        mMisc.SetEnv((byte) 2);
        mMisc.DialServiceCall();
        assertEquals(List.of("apnStatus 1", "apn 1 cmnet 1", "update 0", "update 1", "phone 1"), mEvents);
        assertEquals(2, mMiscService.env());
    }

    @Test
    public void connectDisconnectAndFallbacks() {
        // Without a running service, VIN reads null and TboxLinkCtrl returns -1. The fields are
        // nulled so tearDown skips managers whose service fields were never set.
        mIcgm = new SoaIcgmManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mMisc = new SoaMiscManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        assertNull(mIcgm.VIN_Field());
        assertEquals(-1, mMisc.TboxLinkCtrl());
        mIcgm = null;
        mMisc = null;

        icgm();
        misc();
        mIcgmService.die();
        mMiscService.die();
        // Service numbers 5 and 11 tag the notices; after die() the login returns null instead of
        // a result struct.
        assertEquals(List.of("connected 5", "connected 11", "disconnected 5", "disconnected 11"), mServiceEvents.events);
        assertNull(mIcgm.AVNLoginCtrl((byte) 1));
    }
}
