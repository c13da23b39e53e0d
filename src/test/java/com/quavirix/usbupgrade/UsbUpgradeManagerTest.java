/*
 * Robolectric tests of UsbUpgradeManager against UsbUpgradeStandIn, which Robolectric hands out
 * when the manager binds the upgrade action. setUp clears the per-process singleton and serves a
 * fresh instance reporting 2.0.1 as the current version and 2.1.0 as the OTA version. The bind
 * completes only when the main looper is idled, so connect and the tests idle before relying on
 * it. Every callback appends a string to mEvents, and each test compares the whole list, so both
 * the events and their order are checked.
 */
package com.quavirix.usbupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.UsbUpgradeStandIn;

@RunWith(RobolectricTestRunner.class)
public class UsbUpgradeManagerTest {
    /**
     * Component Robolectric reports for the bound service; the death test passes it back to
     * onServiceDisconnected.
     */
    private static final ComponentName COMPONENT = new ComponentName(UsbUpgradeStandIn.PACKAGE, "UpgradeService");

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<>();
    /**
     * Both callbacks are flattened to strings, e.g. onUpgradeStatus(1, 1, 1) becomes "status 1 1
     * 1", so expected lists can be written literally.
     */
    private final UsbUpgradeManager.OnUpgradeListener mListener = new UsbUpgradeManager.OnUpgradeListener() {
        @Override
        public void onUpgradeStatus(int id, int type, int result) {
            mEvents.add("status " + id + " " + type + " " + result);
        }

        @Override
        public void onUpgradeResult(int id, int result) {
            mEvents.add("result " + id + " " + result);
        }
    };
    private UsbUpgradeStandIn mService;

    /** The manager is one per process; each test starts from a process that has none yet. */
    @Before
    public void setUp() throws Exception {
        // The field is static, so set takes null as the object; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setUp.
        Field instance = UsbUpgradeManager.class.getDeclaredField("usbUpgradeManager");
        instance.setAccessible(true);
        instance.set(null, null);
        mService = serve("2.0.1", "2.1.0");
    }

    /** The host's part: the upgrade app answers a bind of its action. */
    private UsbUpgradeStandIn serve(String current, String ota) {
        UsbUpgradeStandIn service = new UsbUpgradeStandIn(current, ota);
        Intent intent = new Intent(UsbUpgradeStandIn.ACTION).setPackage(UsbUpgradeStandIn.PACKAGE);
        // A bindService whose intent matches this action and package connects to the given service
        // under COMPONENT; the death test calls serve again so that the rebind reaches the new
        // service.
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent, COMPONENT, service);
        return service;
    }

    private UsbUpgradeManager connect() {
        UsbUpgradeManager manager = UsbUpgradeManager.getInstance(mApp);
        // Robolectric posts onServiceConnected to the main looper, so without this idle the
        // returned manager would still be unbound.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    private static HashMap<Integer, String> files(int id, String path) {
        HashMap<Integer, String> files = new HashMap<>();
        files.put(id, path);
        return files;
    }

    @Test
    public void readinessFollowsTheBind() {
        UsbUpgradeManager manager = UsbUpgradeManager.getInstance(mApp);
        // Before the idle, the binder query answers false at once; idling delivers the connection,
        // which reports ready true and then calls that same pending callback with true. A query
        // after that answers true immediately, giving the four entries asserted below.
        manager.registerStatusListener(ready -> mEvents.add("ready " + ready));
        manager.isServiceBinderReady(ready -> mEvents.add("binder " + ready));
        assertFalse(manager.isStatusReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isStatusReady());
        manager.isServiceBinderReady(ready -> mEvents.add("binder again " + ready));
        assertEquals(List.of("binder false", "ready true", "binder true", "binder again true"), mEvents);
    }

    @Test
    public void versionsComeFromService() {
        UsbUpgradeManager manager = UsbUpgradeManager.getInstance(mApp);
        assertNull(manager.getMcuCurrentVersion());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0.1", manager.getMcuCurrentVersion());
        assertEquals("2.1.0", manager.getMcuOtaVersion());
    }

    @Test
    public void upgradeRunsAndReportsPerTab() throws Exception {
        UsbUpgradeManager manager = connect();
        assertEquals(UsbUpgradeManager.RESULT_INIT, manager.getUpgradeResult());
        manager.registerCallBack(mListener, "settings");
        manager.registerCallBack(mListener, "other");
        // Registrations are keyed by the tag string, so removing "other" leaves one delivery per
        // event, and each status appears once below.
        manager.unRegisterCallBack("other");
        manager.registerUpgradeResult(result -> mEvents.add("overall " + result));
        manager.registerDetailedStatusListener(status -> mEvents.add("detailed " + status));

        manager.startUpgrade(UsbUpgradeManager.ID_MCU, files(UsbUpgradeManager.ID_MCU, "/usb/mcu.bin"));
        // Clearing the cache is refused while the MCU upgrade is still running; after the cancel
        // below it succeeds.
        assertFalse(manager.clearFotaUpgradeCache());
        mService.finishUpgrade();
        assertEquals(UsbUpgradeManager.RESULT_SUCCESS, manager.getUpgradeResult());
        assertEquals("2.1.0", manager.getMcuCurrentVersion());

        // Asking for ID_BOTH with only an SOC file still reports status for ids 1 and 2; the
        // cancel then delivers result 13 for both ids before overall 13.
        manager.startUpgrade(UsbUpgradeManager.ID_BOTH, files(UsbUpgradeManager.ID_SOC, "/usb/soc.zip"));
        manager.stopUpgrade(UsbUpgradeManager.ID_SOC);
        assertEquals(UsbUpgradeManager.RESULT_MPU_CANCEL, manager.getUpgradeResult());
        assertTrue(manager.clearFotaUpgradeCache());
        // An empty file map is accepted as a start but finishes with RESULT_MPU_NO_PACKAGE, and
        // the expected list shows no detailed entries for this run.
        manager.startUpgrade(UsbUpgradeManager.ID_SOC, new HashMap<>());
        mService.finishUpgrade();
        assertEquals(UsbUpgradeManager.RESULT_MPU_NO_PACKAGE, manager.getUpgradeResult());

        assertEquals(List.of("detailed 1", "status 1 1 1", "detailed 0", "result 1 0", "overall 0",
                "detailed 1", "status 1 3 1", "status 2 3 1", "detailed 0", "result 1 13", "result 2 13", "overall 13",
                "status 2 2 1", "result 2 10", "overall 10"), mEvents);
    }

    @Test
    public void mcuHeartbeatRebootAndKeepAlive() throws Exception {
        UsbUpgradeManager manager = connect();
        manager.startHeartBeatToMCU();
        assertTrue(mService.isHeartbeatOn());
        manager.stopHeartBeatToMCU();
        assertFalse(mService.isHeartbeatOn());
        manager.canNetHeartBeat(3000);
        assertEquals(3000, mService.canNetHeartbeatMillis());

        manager.reboot(100, result -> mEvents.add("reboot " + result));
        manager.canNetKeepAlive(5000, result -> mEvents.add("keepAlive " + result));
        // A zero keep-alive interval is rejected with false, while 5000 ms is accepted.
        manager.canNetKeepAlive(0, result -> mEvents.add("keepAlive " + result));
        manager.startUpgrade(UsbUpgradeManager.ID_MCU, files(UsbUpgradeManager.ID_MCU, "/usb/mcu.bin"));
        // With an MCU upgrade in progress, the reboot request is refused.
        manager.reboot(100, result -> mEvents.add("reboot while upgrading " + result));
        assertEquals(List.of("reboot true", "keepAlive true", "keepAlive false", "reboot while upgrading false"),
                mEvents);
    }

    @Test
    public void serviceDeathAndRebindReplayRegistrations() throws Exception {
        UsbUpgradeManager manager = connect();
        manager.registerStatusListener(ready -> mEvents.add("ready " + ready));
        manager.registerCallBack(mListener, "settings");
        manager.registerCallBack(mListener, "launcher");
        manager.registerUpgradeResult(result -> mEvents.add("overall " + result));

        // Tells every bound connection that COMPONENT went away, as the system does when the
        // service process dies.
        for (ServiceConnection connection : shadowOf(mApp).getBoundServiceConnections()) {
            connection.onServiceDisconnected(COMPONENT);
        }
        assertFalse(manager.isStatusReady());
        assertNull(manager.getMcuOtaVersion());
        // Issued while disconnected, the reboot still answers true at once, and its 5000 ms
        // timeout reaches the restarted service after the rebind, as asserted below.
        manager.reboot(5000, result -> mEvents.add("reboot " + result));

        UsbUpgradeStandIn restarted = serve("2.1.0", "2.2.0");
        manager.forceBindService();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.2.0", manager.getMcuOtaVersion());
        assertEquals(5000, restarted.rebootTimeoutMillis());
        manager.startUpgrade(UsbUpgradeManager.ID_MCU, files(UsbUpgradeManager.ID_MCU, "/usb/mcu.bin"));
        restarted.finishUpgrade();
        // After the rebind, the status listener reports ready true more than once, and the
        // settings and launcher tags both get the replayed status and result, so those entries
        // come in pairs.
        assertEquals(List.of("ready false", "reboot true", "ready true", "ready true", "status 1 1 1", "status 1 1 1",
                "ready true", "result 1 0", "result 1 0", "overall 0"), mEvents);
    }
}
