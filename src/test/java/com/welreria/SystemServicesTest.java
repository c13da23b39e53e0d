/*
 * Robolectric tests of four system-service clients: the AVM manager, IpkManager, KeyPolicyManager
 * and ConfigurationManager. Each talks to a service object published through ShadowServiceManager
 * under its SERVICE_NAME. killService imitates a service process dying by marking the name
 * unavailable and calling every death recipient linked to its binder. Callbacks append strings to
 * mEvents so tests can assert both content and order. tearDown unregisters the shared listeners
 * and kills the AVM and IPK services on the instances from getInstance and get, so these are
 * removed before the next test.
 */
package com.welreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.ServiceManager;
import android.view.KeyEvent;

import com.welreria.avm.IAVMManager;
import com.welreria.avm.MaxusAVMManager;
import com.welreria.config.ConfigurationManager;
import com.welreria.config.IConfigManager;
import com.welreria.hardkey.IKeyPolicyManager;
import com.welreria.hardkey.KeyPolicyManager;
import com.welreria.ipkmanager.IIpkManager;
import com.welreria.ipkmanager.IpkInfo;
import com.welreria.ipkmanager.IpkManager;
import com.welreria.ipkmanager.MapInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.AVMManagerStandIn;
import standin.ConfigManagerStandIn;
import standin.IpkManagerStandIn;
import standin.KeyPolicyManagerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SystemServicesTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<>();
    private final MaxusAVMManager.OnAVMConnectListener mAvmConnect = connected -> mEvents.add("avm " + connected);
    private final MaxusAVMManager.OnAVMStateListener mAvmState = state -> mEvents.add("state " + state);
    /**
     * onRevIpkSyncInfo unregisters this listener from inside its own delivery, so only the first
     * sync is recorded.
     */
    private final IpkManager.OnIpkEventListener mIpkEvents = new IpkManager.OnIpkEventListener() {
        @Override
        public void onRevIpkDayNightMode(int mode) {
            mEvents.add("dayNight " + mode);
        }

        @Override
        public void onRevIpkLanguage(int language) {
            mEvents.add("language " + language);
        }

        @Override
        public void onRevIpkTimeMode(int timeMode) {
            mEvents.add("timeMode " + timeMode);
        }

        @Override
        public void onRevIpkOverSpeedSwitch(int switchState) {
            mEvents.add("overSpeed " + switchState);
        }

        @Override
        public void onRevIpkOverSpeedThreshold(int threshold) {
            mEvents.add("threshold " + threshold);
        }

        @Override
        public void onRevIpkMeasureUnit(int measureUnit) {
            mEvents.add("unit " + measureUnit);
        }

        @Override
        public void onRevIpkSyncInfo(IpkInfo ipkInfo) {
            mEvents.add("sync " + ipkInfo.getInfoId());
            IpkManager.get(mContext).unRegisterEventListeners(this);
        }
    };
    private IpkManagerStandIn mIpkService;

    private static void startAvm(int cameraType) {
        // Marks the name available and publishes an AVMManagerStandIn reporting the given camera
        // type as the IAVMManager binder.
        ShadowServiceManager.setServiceAvailability(AVMManagerStandIn.SERVICE_NAME, true);
        ShadowServiceManager.addBinderService(AVMManagerStandIn.SERVICE_NAME, IAVMManager.class,
                new AVMManagerStandIn(cameraType));
    }

    /** The host's part: the service's process dies and the binder driver tells who linked to it. */
    private static void killService(String name) {
        // The binder is read before the name is marked unavailable, since it is what holds the
        // death recipients; the cast throws ClassCastException if the published object is not a
        // Binder.
        IBinder binder = ServiceManager.getService(name);
        ShadowServiceManager.setServiceAvailability(name, false);
        if (binder != null) {
            for (IBinder.DeathRecipient recipient : shadowOf((Binder) binder).getDeathRecipients()) {
                recipient.binderDied();
            }
        }
    }

    @After
    public void tearDown() {
        MaxusAVMManager avm = MaxusAVMManager.getInstance(mContext);
        avm.unRegisterListenerCallBack(mAvmState);
        avm.unRegisterConnectListeners(mAvmConnect);
        killService(AVMManagerStandIn.SERVICE_NAME);
        IpkManager.get(mContext).unRegisterEventListeners(mIpkEvents);
        killService(IpkManagerStandIn.SERVICE_NAME);
        // Idling runs any callbacks the deaths posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void avmConnectsReadsStateAndReconnectsAfterDeath() {
        startAvm(3);
        MaxusAVMManager avm = MaxusAVMManager.getInstance(mContext);
        avm.registerConnectListeners(mAvmConnect);
        avm.registerListenerCallBack(mAvmState);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, avm.getCameraType());
        assertEquals(AVMManagerStandIn.STATE_EXITED, avm.getAVMState());
        // A listener that removes itself on its first state change; mAvmState still records state
        // 2 afterwards.
        avm.registerListenerCallBack(new MaxusAVMManager.OnAVMStateListener() {
            @Override
            public void OnAVMStateChanged(int state) {
                avm.unRegisterListenerCallBack(this);
            }
        });
        assertEquals(0, avm.enterAVM(2));
        // A negative target is refused with -1, and the state stays at 2.
        assertEquals(-1, avm.enterAVM(-4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, avm.getAVMState());

        // After the death, the camera type falls back to -1; once the service is published again
        // with type 5, one second of main-looper time lets the manager reconnect and read 5.
        killService(AVMManagerStandIn.SERVICE_NAME);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, avm.getCameraType());
        startAvm(5);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(5, avm.getCameraType());
        avm.enterAVM(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is cut at the first avm true to skip earlier entries. After it come state 2,
        // then state -1 and two avm false on death, then avm true and state 1 after reconnecting.
        assertEquals(List.of("avm true", "state 2", "state -1", "avm false", "avm false", "avm true", "state 1"),
                mEvents.subList(mEvents.indexOf("avm true"), mEvents.size()));
    }

    @Test
    public void avmWithoutServiceReportsErrorsAndConnectFailure() {
        // With nothing published, each call answers -1, and within 10 ms of looper time the
        // connect listener hears false and never true.
        MaxusAVMManager avm = MaxusAVMManager.getInstance(mContext);
        avm.registerConnectListeners(mAvmConnect);
        assertEquals(-1, avm.getCameraType());
        assertEquals(-1, avm.getAVMState());
        assertEquals(-1, avm.enterAVM(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(mEvents.contains("avm false"));
        assertFalse(mEvents.contains("avm true"));
    }

    @Test
    public void ipkSettingsRequestsShowModeAndInfo() throws Exception {
        mIpkService = new IpkManagerStandIn();
        ShadowServiceManager.setServiceAvailability(IpkManagerStandIn.SERVICE_NAME, true);
        ShadowServiceManager.addBinderService(IpkManagerStandIn.SERVICE_NAME, IIpkManager.class, mIpkService);
        IpkManager ipk = IpkManager.get(mContext);
        // getLanguage is called while the connection is still pending, and its value is not
        // checked.
        ipk.getLanguage();
        ipk.registerConnectListeners(new IpkManager.OnIpkConnectListener() {
            @Override
            public void onIpkServiceConnected(boolean connected) {
                ipk.unRegisterConnectListeners(this);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ipk.registerEventListeners(mIpkEvents);

        // Per MapInfo: turn type 2, 300 m to the turn, 5200 m and 600 s left; the service side
        // then reports the same road name.
        MapInfo map = new MapInfo("Century Ave", 2, 300, 5200, 600);
        assertTrue(ipk.injectMapWidgetEvent(map));
        assertEquals("Century Ave", mIpkService.mapInfo().getRoadName());
        assertTrue(ipk.injectCalendarInfo(2026, 12, 16, 3, "Daxue"));
        // Month 13 is rejected with false.
        assertFalse(ipk.injectCalendarInfo(2026, 13, 1, 3, "none"));
        assertTrue(ipk.shareMapWidgetInfo(2, true, true));
        assertEquals("map 2 familiar", mIpkService.shareState());
        assertTrue(ipk.shareCalendarInfo(2026, 12, 16, 3, "冬月初八", "Daxue"));
        // The service records year, month, day, the fourth argument and the last string, so the
        // other text argument does not appear in that value.
        assertEquals("2026-12-16 3 Daxue", mIpkService.calendar());

        assertTrue(ipk.setDayNightMode(IpkManager.IPK_UI_MODE_NIGHT));
        assertTrue(ipk.setLanguage(IpkManager.IPK_LANGUAGE_EN));
        assertTrue(ipk.setTimeMode(IpkManager.IPK_TIME_MODE_12HOUR));
        assertTrue(ipk.setOverSpeedSwitch(IpkManager.IPK_OVERSPEED_ON));
        assertTrue(ipk.setOverSpeedThreshold(100));
        // 500 is refused, and the getter below still returns 100, so a rejected setter leaves the
        // stored value alone; language 9 behaves the same way.
        assertFalse(ipk.setOverSpeedThreshold(500));
        assertTrue(ipk.setMeasureUnit(IpkManager.IPK_UNIT_IMPERIAL));
        assertFalse(ipk.setLanguage(9));
        assertEquals(IpkManager.IPK_UI_MODE_NIGHT, ipk.getDayNightMode());
        assertEquals(IpkManager.IPK_LANGUAGE_EN, ipk.getLanguage());
        assertEquals(IpkManager.IPK_TIME_MODE_12HOUR, ipk.getTimeMode());
        assertEquals(IpkManager.IPK_OVERSPEED_ON, ipk.getOverSpeedSwitch());
        assertEquals(100, ipk.getOverSpeedThreshold());
        assertEquals(IpkManager.IPK_UNIT_IMPERIAL, ipk.getMeasureUnit());

        // Each request yields one event, delivered in call order once the looper is idled,
        // followed by the sync for info id 7 with two data bytes.
        ipk.requestDayNightMode();
        ipk.requestLanguage();
        ipk.requestTimeMode();
        ipk.requestOverSpeedSwitch();
        ipk.requestOverSpeedThreshold();
        ipk.requestMeasureUnit();
        mIpkService.syncIpkInfo(new IpkInfo(7, new byte[] {1, 2}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dayNight 1", "language 1", "timeMode 0", "overSpeed 1", "threshold 100", "unit 1",
                "sync 7"), mEvents);
        // Synced info is kept by id; an id never synced gives null.
        assertEquals(2, ipk.getIpkInfo(7).getInfoData().length);
        assertNull(ipk.getIpkInfo(8));

        // Changing the image fails before showModeEnter. After entering, with a path and manual
        // conduct set, it succeeds and the service shows image 1. Exiting works once; a second
        // exit returns false.
        assertFalse(ipk.notifyShowModeChangeImg());
        assertTrue(ipk.showModeEnter());
        assertTrue(ipk.setShowModeImgPath(3, 5, "/sdcard/show"));
        assertTrue(ipk.setShowModeConduct(IpkManager.IPK_SHOW_MODE_MANUAL));
        assertTrue(ipk.notifyShowModeChangeImg());
        assertEquals(1, mIpkService.shownImage());
        assertTrue(ipk.setShowModeDefaultImg("/system/show"));
        assertTrue(ipk.notifyShowModeClearImg());
        assertTrue(ipk.showModeExit());
        assertFalse(ipk.showModeExit());

        assertTrue(ipk.setMaintainRemind(IpkManager.REMINDER_TYPE_OVERDUE));
        assertTrue(ipk.requestClearServiceCycle(IpkManager.REMINDER_TYPE_OVERDUE));
        // Clearing the service cycle turns the OVERDUE reminder into NOTDUE, and restoreFactory
        // puts the language back to IPK_LANGUAGE_CN.
        assertEquals(IpkManager.REMINDER_TYPE_NOTDUE, mIpkService.maintainRemind());
        assertTrue(ipk.restoreFactory());
        assertEquals(IpkManager.IPK_LANGUAGE_CN, ipk.getLanguage());
    }

    @Test
    public void hardKeysReachRegisteredClientsAndPowerKeyListener() throws Exception {
        KeyPolicyManagerStandIn service = new KeyPolicyManagerStandIn();
        // Unlike the AVM and IPK services, this binder is added without setting availability
        // first.
        ShadowServiceManager.addBinderService(KeyPolicyManagerStandIn.SERVICE_NAME, IKeyPolicyManager.class, service);
        KeyPolicyManager keys = new KeyPolicyManager(mContext);
        KeyEvent next = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        KeyEvent power = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER);

        keys.registerKeyCallBack(event -> mEvents.add("media " + event.getKeyCode()), "Media", "com.app");
        // The service addresses the client by the two registration strings joined, "Media" then
        // "com.app". dispatch answers true at once, but the callback runs only when the main
        // looper is idled.
        assertTrue(service.dispatch("Mediacom.app", next));
        assertTrue(mEvents.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("media " + KeyEvent.KEYCODE_MEDIA_NEXT), mEvents);

        // Dispatch is disabled by key name, taken from keyCodeToString, but queried by key code;
        // while disabled, the service reports false.
        keys.setKeyDispatchEnable(false, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_MEDIA_NEXT));
        assertFalse(keys.isKeyDispatchEnabled(KeyEvent.KEYCODE_MEDIA_NEXT));
        assertFalse(service.dispatch("Mediacom.app", next));
        keys.setKeyDispatchEnable(true, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_MEDIA_NEXT));
        // Unregistering by the two strings with a null callback removes the client, so the next
        // dispatch finds no receiver.
        keys.unRegisterKeyCallBack(null, "Media", "com.app");
        assertFalse(service.dispatch("Mediacom.app", next));
        assertTrue(keys.setHomeKeyEnable(1, false));
        assertFalse(service.isHomeKeyEnabled(1));

        KeyPolicyManager.OnKeyCallBackListener powerListener = event -> mEvents.add("power " + event.getKeyCode());
        keys.setPowerKeyCallBack(powerListener, KeyPolicyManager.POWER_KEY);
        // Registering from a non-system calling uid has no effect, so this dispatch returns false;
        // with SYSTEM_UID set, the same call takes.
        assertFalse(service.dispatch(KeyPolicyManager.POWER_KEY, power));
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        keys.setPowerKeyCallBack(powerListener, KeyPolicyManager.POWER_KEY);
        // The expected list holds the power event although the looper is not idled after this
        // dispatch, so power keys reach the listener directly.
        service.dispatch(KeyPolicyManager.POWER_KEY, power);
        keys.removePowerKeyCallBack(powerListener, KeyPolicyManager.POWER_KEY);
        assertFalse(service.dispatch(KeyPolicyManager.POWER_KEY, power));
        assertEquals(List.of("media " + KeyEvent.KEYCODE_MEDIA_NEXT, "power " + KeyEvent.KEYCODE_POWER), mEvents);
    }

    @Test
    public void vehicleConfigurationComesFromService() {
        // Without the service published, getInstance returns null.
        assertNull(ConfigurationManager.getInstance(mContext));
        ShadowServiceManager.addBinderService(ConfigManagerStandIn.SERVICE_NAME, IConfigManager.class,
                new ConfigManagerStandIn(Map.of(ConfigurationManager.EXTERIORCOLOR, 3, ConfigurationManager.DAB, 1)));
        ConfigurationManager config = ConfigurationManager.getInstance(mContext);
        assertNotNull(config);
        assertEquals(3, config.getConfig(ConfigurationManager.EXTERIORCOLOR));
        assertEquals(1, config.getConfig(ConfigurationManager.DAB));
        assertEquals(ConfigManagerStandIn.UNKNOWN, config.getConfig(ConfigurationManager.ROOF));
        // The missing ROOF key reads as ConfigManagerStandIn.UNKNOWN, which the log prints as -1
        // after the two stored values.
        assertEquals("ExteriorColor=3;DAB=1;Roof=-1;", config.getResultLog());
    }
}
