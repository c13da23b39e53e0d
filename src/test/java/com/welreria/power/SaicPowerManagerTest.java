/*
 * Exercises the power manager under Robolectric against a power service started for each test,
 * covering power state, screen, brightness, boot animation, shutdown and reconnection. Every
 * listener appends a tagged string to one shared list, so a single assertion checks both which
 * callbacks fired and their order across listener kinds. Callbacks are checked only after the main
 * looper is idled. tearDown removes each listener added in setUp and then kills whatever service
 * the field holds.
 */
package com.welreria.power;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.MaxusPowerServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SaicPowerManagerTest {
    /**
     * One list for every listener kind, so ordering between power, screen, brightness, shutdown
     * and STR callbacks is visible; as each expected list shows, registration in setUp adds no
     * entry.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * opeCode is dropped; only the reported state is recorded.
     */
    private final SaicPowerManager.OnPowerStateListener mPower = (opeCode, state) -> mEvents.add("power " + state);
    private final SaicPowerManager.OnScreenStateListener mScreen = state -> mEvents.add("screen " + state);
    private final SaicPowerManager.OnBrightnessChangedListener mBrightness =
            (value, flag) -> mEvents.add("brightness " + value + " " + flag);
    private final SaicPowerManager.OnSystemShutDownListener mShutDown = () -> mEvents.add("shutdown");
    private final SaicPowerManager.OnSystemSTRListener mStr = mode -> mEvents.add("str " + mode);
    private MaxusPowerServiceStandIn mService;
    private SaicPowerManager mManager;

    @Before
    public void setUp() {
        // Starts the service reporting POWER_TEMP_RUN, the value the power-state test reads as the
        // initial state.
        mService = MaxusPowerServiceStandIn.start(SaicPowerManager.POWER_TEMP_RUN);
        mManager = new SaicPowerManager();
        // Registered under opeCode 0; tearDown passes the same code to remove it.
        mManager.registerListener(0, mPower);
        mManager.registerScreenStateListener(mScreen);
        mManager.registerBrightnessChangedListener(mBrightness);
        mManager.registerSystemShutDownListener(mShutDown);
        mManager.registerSTRListener(mStr);
    }

    @After
    public void tearDown() {
        mManager.unregisterListener(0, mPower);
        mManager.unregisterScreenStateListener(mScreen);
        mManager.unregisterBrightnessListener(mBrightness);
        mManager.unregisterShutDownListener(mShutDown);
        mManager.unregisterSTRListener(mStr);
        mService.die();
    }

    /**
     * Runs every task already queued on the main looper, so callbacks posted there have been
     * delivered before mEvents is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerStateFollowsServiceAndUserOps() {
        assertEquals(SaicPowerManager.POWER_TEMP_RUN, mManager.getMCUPowerState());
        // Removes itself from inside its own callback and records nothing; the expected list shows
        // mPower still receives every event.
        mManager.registerListener(0, new SaicPowerManager.OnPowerStateListener() {
            @Override
            public void onCallback(int opeCode, int powerState) {
                mManager.unregisterListener(0, this);
            }
        });
        // Matched in order to the expected events: the dialog request gives
        // POWER_SHOW_TEN_MINUTS_DIALOG, keep-on gives POWER_RUN and shutdown gives POWER_STAND_BY,
        // while sendUserOp(7) adds no power event and leaves the state at POWER_STAND_BY.
        mService.requestTenMinuteDialog();
        mManager.notifyMCUKeepOn();
        mManager.notifyMCUShutDown();
        mManager.sendUserOp(7);
        idle();
        assertEquals(SaicPowerManager.POWER_STAND_BY, mManager.getMCUPowerState());
        assertEquals(List.of("power " + SaicPowerManager.POWER_SHOW_TEN_MINUTS_DIALOG,
                "power " + SaicPowerManager.POWER_RUN, "power " + SaicPowerManager.POWER_STAND_BY), mEvents);
    }

    @Test
    public void screenAndBrightnessFollowSetsWithEvents() throws Exception {
        assertEquals(SaicPowerManager.SCREEN_STATE_ON, mManager.getScreenSwitchState());
        mManager.setScreenSwitchState(SaicPowerManager.SCREEN_STATE_OFF, "com.app");
        // SCREEN_STATE_GET_ERROR is not applied: the state stays OFF and no second screen event is
        // expected.
        mManager.setScreenSwitchState(SaicPowerManager.SCREEN_STATE_GET_ERROR, "com.app");
        assertEquals(SaicPowerManager.SCREEN_STATE_OFF, mManager.getScreenSwitchState());
        mManager.setAndroidBrightness(30);
        // 300 is refused: the reading stays 30 and only one brightness event, with flag 0, comes
        // from setAndroidBrightness.
        mManager.setAndroidBrightness(300);
        assertEquals(30, mManager.getBrightness());
        mManager.setBrightness(70, SaicPowerManager.FLAG_NOTIFY);
        // The value reaches the service asynchronously, so this polls up to 100 times at 10 ms
        // (about one second); if 70 never arrives the loop just ends and the next assertion fails.
        for (int i = 0; i < 100 && mService.clusterBrightness() != 70; i++) {
            Thread.sleep(10);
        }
        idle();
        assertEquals(70, mManager.getBrightness());
        // The no-argument form removes the screen listener, so the ON change below adds no screen
        // entry.
        mManager.unregisterScreenStateListener();
        mManager.setScreenSwitchState(SaicPowerManager.SCREEN_STATE_ON, "com.app");
        idle();
        assertEquals(List.of("screen 0", "brightness 30 0", "brightness 70 1"), mEvents);
    }

    @Test
    public void bootAnimationAndShutdownNotices() {
        List<String> boot = new ArrayList<>();
        mManager.registerBootAnimStateListener((state, playTime) -> boot.add("boot " + state));
        assertEquals(SaicPowerManager.BOOT_ANIM_STATE_PLAYING, mManager.getBootAnimState());
        // Called twice, yet only one COMPLETED callback is expected, so a repeated exit reports
        // nothing.
        mManager.exitBootAnimation();
        mManager.exitBootAnimation();
        // Per the expected list, (2, 1) reaches the STR listener with mode 2 and (3, 0) reaches
        // the shutdown listener.
        mService.requestShutdown(2, 1);
        mService.requestShutdown(3, 0);
        idle();
        assertEquals(SaicPowerManager.BOOT_ANIM_STATE_COMPLETED, mManager.getBootAnimState());
        assertEquals(List.of("boot " + SaicPowerManager.BOOT_ANIM_STATE_COMPLETED), boot);
        assertEquals(List.of("str 2", "shutdown"), mEvents);
        // Removes the boot listener, which tearDown does not handle.
        mManager.unRegisterBootAnimStateListener();
    }

    @Test
    public void reconnectsAfterServiceDeath() {
        mService.die();
        idle();
        // While disconnected, brightness reads as -1.
        assertEquals(-1, mManager.getBrightness());
        // The new service goes into the field so tearDown kills it.
        mService = MaxusPowerServiceStandIn.start(SaicPowerManager.POWER_RUN);
        // Advances the main looper clock by 500 ms so tasks due in that window run; the POWER_RUN
        // reading below shows the manager is connected again afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SaicPowerManager.POWER_RUN, mManager.getMCUPowerState());
        mService.setPowerState(SaicPowerManager.POWER_STAND_BY);
        idle();
        // mPower still fires after reconnecting, and the reconnect itself adds no power event.
        assertEquals(List.of("power " + SaicPowerManager.POWER_STAND_BY), mEvents);
    }
}
