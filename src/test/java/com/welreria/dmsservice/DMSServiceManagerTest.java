package com.welreria.dmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.DMSServiceStandIn;
import vendor.maxus.hardware.dmsservice.V1_0.DMSAction;
import vendor.maxus.hardware.dmsservice.V1_0.DistractionLevel;
import vendor.maxus.hardware.dmsservice.V1_0.FaceIdState;
import vendor.maxus.hardware.dmsservice.V1_0.LivenessStatus;
import vendor.maxus.hardware.dmsservice.V1_0.SmokingStatus;

@RunWith(RobolectricTestRunner.class)
public class DMSServiceManagerTest {
    private final DMSServiceManager mManager = DMSServiceManager.getInstance();
    private final List<String> mEvents = new ArrayList<>();
    private final DMSServiceManager.DMSServiceConnectionCallback mConnection =
            new DMSServiceManager.DMSServiceConnectionCallback() {
                @Override
                public void onServiceConnected() {
                    mEvents.add("connected");
                }

                @Override
                public void onServiceDisconnected() {
                    mEvents.add("disconnected");
                }
            };
    /**
     * The lambdas are kept in fields so tearDown can unregister the same instances that setUp
     * registered.
     */
    private final DMSServiceManager.DMSActivatedListener mActivated = activated -> mEvents.add("activated " + activated);
    private final DMSServiceManager.DMSEventListener mDriver =
            event -> mEvents.add("event " + event.action + " " + event.status);
    private final DMSServiceManager.DMSFaceIdResultListener mFaceId =
            result -> mEvents.add("faceId " + result.state + " " + result.uuid);
    private final DMSServiceManager.DMSFaceLivenessStatusListener mLiveness = status -> mEvents.add("liveness " + status);
    private DMSServiceStandIn mService;

    /** The manager is one per process: each test binds it to a fresh service, as a rebind would. */
    @Before
    public void setUp() {
        mService = DMSServiceStandIn.start();
        mManager.init(RuntimeEnvironment.getApplication());
        mManager.scheduleDMSServiceRebind();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        mManager.registerServiceCallback(mConnection);
        mManager.registerDMSActivatedListener(mActivated);
        mManager.registerDMSEventListener(mDriver);
        mManager.registerDMSFaceIdResultListener(mFaceId);
        mManager.registerDMSFaceLivenessStatusListener(mLiveness);
        // Drops anything recorded while binding, so each test asserts only its own events.
        mEvents.clear();
    }

    @After
    public void tearDown() {
        mManager.unRegisterServiceCallback(mConnection);
        mManager.unregisterDMSActivatedListener(mActivated);
        mManager.unregisterDMSEventListener(mDriver);
        mManager.unregisterDMSFaceIdResultListener(mFaceId);
        mManager.unregisterDMSFaceLivenessStatusListener(mLiveness);
        mService.die();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void engineAndStatus() throws Exception {
        mManager.turnOn();
        assertTrue(mService.isOn());
        assertEquals(DMSServiceStandIn.CAMERA_OK, mManager.getCameraStatus());
        mService.setCameraStatus(DMSServiceStandIn.CAMERA_FAULT);
        assertEquals(DMSServiceStandIn.CAMERA_FAULT, mManager.getCameraStatus());
        assertEquals(0, mManager.getActivatedStatus());
        mService.setActivated(1);
        assertEquals(1, mManager.getActivatedStatus());
        // resetMinieyeStatus for smoking is expected to report a smoking event with SMOKING_NONE
        // to the event listener.
        mManager.resetMinieyeStatus(DMSAction.ACTION_SMOKE);
        assertTrue(mManager.dmsDistractionCalibration(true));
        assertTrue(mService.usesDefaultCalibration());
        mManager.turnOff();
        assertFalse(mService.isOn());
        assertEquals(List.of("activated 1", "event " + DMSAction.ACTION_SMOKE + " " + SmokingStatus.SMOKING_NONE),
                mEvents);
    }

    @Test
    public void livenessAndFaceId() throws Exception {
        mManager.turnOn();
        // Liveness first reports LIVENESS_NOBODY, then LIVENESS_OK once a driver appears. After
        // stopCheckFaceLiveness, the driver leaving reports nothing.
        mManager.checkFaceLiveness();
        mService.setDriverPresent(true);
        mManager.stopCheckFaceLiveness();
        mService.setDriverPresent(false);
        // Registering the same features for a second user yields DUPLICATED with the first user's
        // uuid. Recognizing known features yields FOUND with user-1, and unknown ones NOT_FOUND
        // with an empty uuid.
        mManager.registerFaceId("13800000000", "user-1", "features-A");
        mManager.registerFaceId("13900000000", "user-2", "features-A");
        mManager.recognizeFaceId("features-A");
        mManager.recognizeFaceId("features-B");
        mManager.stopRegisterFaceId();
        assertEquals("register", mService.lastStop());
        mManager.stopRecognizeFaceId();
        assertEquals("recognize", mService.lastStop());
        assertEquals(List.of("liveness " + LivenessStatus.LIVENESS_NOBODY, "liveness " + LivenessStatus.LIVENESS_OK,
                "faceId " + FaceIdState.SUCCESS + " user-1", "faceId " + FaceIdState.DUPLICATED + " user-1",
                "faceId " + FaceIdState.FOUND + " user-1", "faceId " + FaceIdState.NOT_FOUND + " "), mEvents);
    }

    @Test
    public void listenersLeavingKeepTheOthersServed() throws Exception {
        // Extra listeners are added and removed before any event. Each expected event then appears
        // once, from the setUp listeners, so removing one listener must not drop the others.
        DMSServiceManager.DMSActivatedListener activated = activation -> { };
        DMSServiceManager.DMSEventListener driver = event -> { };
        DMSServiceManager.DMSFaceIdResultListener faceId = result -> { };
        DMSServiceManager.DMSFaceLivenessStatusListener liveness = status -> { };
        mManager.registerDMSActivatedListener(activated);
        mManager.registerDMSEventListener(driver);
        mManager.registerDMSFaceIdResultListener(faceId);
        mManager.registerDMSFaceLivenessStatusListener(liveness);
        mManager.unregisterDMSActivatedListener(activated);
        mManager.unregisterDMSEventListener(driver);
        mManager.unregisterDMSFaceIdResultListener(faceId);
        mManager.unregisterDMSFaceLivenessStatusListener(liveness);
        mManager.turnOn();
        mManager.checkFaceLiveness();
        mService.setActivated(1);
        mService.detect(DMSAction.ACTION_SMOKE, SmokingStatus.SMOKING_NONE);
        mManager.registerFaceId("13800000000", "user-1", "features-A");
        assertEquals(List.of("liveness " + LivenessStatus.LIVENESS_NOBODY, "activated 1",
                "event " + DMSAction.ACTION_SMOKE + " " + SmokingStatus.SMOKING_NONE,
                "faceId " + FaceIdState.SUCCESS + " user-1"), mEvents);
    }

    @Test
    public void driverEventsAndReconnectAfterDeath() throws Exception {
        // With the engine off, detect reports false and nothing reaches the listener.
        assertFalse(mService.detect(DMSAction.ACTION_DISTRACTION, DistractionLevel.DISTRACTION_LEVEL_HEAVY));
        mManager.turnOn();
        mService.detect(DMSAction.ACTION_DISTRACTION, DistractionLevel.DISTRACTION_LEVEL_HEAVY);
        mService.die();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, mManager.getCameraStatus());
        mService = DMSServiceStandIn.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(DMSServiceStandIn.CAMERA_OK, mManager.getCameraStatus());
        assertEquals(List.of("event " + DMSAction.ACTION_DISTRACTION + " " + DistractionLevel.DISTRACTION_LEVEL_HEAVY,
                "disconnected", "connected"), mEvents);
    }
}
