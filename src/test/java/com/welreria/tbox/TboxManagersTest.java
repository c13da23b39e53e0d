/*
 * Runs the T-box SDK's manager singletons (TboxManager, CallManager, FotaManager, SmartManager)
 * under Robolectric against a TboxAdapterStandIn that the shadow application hands out for their
 * bind. setUp clears every static singleton and registers mService for the bind intent. Each test
 * gets a manager, idles the main looper so the connection is delivered, registers callbacks that
 * append strings to mEvents, and drives mService or the manager. It then compares the whole event
 * list, so both the order and the count of callbacks are checked.
 */
package com.welreria.tbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.TboxAdapterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TboxManagersTest {
    /**
     * The bind intent must carry exactly this component to be answered with mService; the FOTA
     * test also passes it to onServiceDisconnected.
     */
    private static final ComponentName COMPONENT = new ComponentName(TboxAdapterStandIn.PACKAGE, TboxAdapterStandIn.CLASS);

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<>();
    private TboxAdapterStandIn mService;

    /** Each test starts from a process with no adapter yet, and the T-box app serving its bind. */
    @Before
    public void setUp() throws Exception {
        // Managers and the adapter are process-wide statics, so without this reset a later test
        // would reuse an earlier test's binding and callbacks; TboxAdapter keeps its instance in
        // sAdapter and the others in sInstance.
        for (Class<?> singleton : new Class<?>[] {TboxAdapter.class, TboxManager.class, CallManager.class,
                FotaManager.class, SmartManager.class}) {
            java.lang.reflect.Field field = singleton.getDeclaredField(
                    singleton == TboxAdapter.class ? "sAdapter" : "sInstance");
            field.setAccessible(true);
            // The first argument is null because the fields are static.
            field.set(null, null);
        }
        mService = new TboxAdapterStandIn();
        // Robolectric posts onServiceConnected to the main looper rather than calling it inside
        // bindService, which is why tests must call idle() before the adapter is usable.
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(COMPONENT),
                COMPONENT, mService);
    }

    /**
     * Runs every task queued on the paused main looper, including delivery of the pending service
     * connection.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tboxManagerNetworkGpsTimeAndRequests() throws Exception {
        TboxManager tbox = TboxManager.getInstance(mApp);
        idle();
        tbox.registerNetworkCb(new TboxManager.INetworkCb() {
            @Override
            public void onNetworkStateChanged(boolean isConnected) {
                mEvents.add("network " + isConnected);
            }

            @Override
            public void onNetworkTypeChanged(int type) {
                mEvents.add("type " + type);
            }

            @Override
            public void onSignalStrengthChanged(int level) {
                mEvents.add("signal " + level);
            }
        });
        tbox.registerGpsStateCallback(enabled -> mEvents.add("gps " + enabled));
        tbox.registerTimeChangeCb((time, ext) -> mEvents.add("time " + time + " " + ext));
        List<byte[]> keys = new ArrayList<>();
        tbox.registerSessionKeyCb(keys::add);
        tbox.registerFileRequestCb(data -> mEvents.add("upload " + data[0] + " " + data.length));
        tbox.registerMultiMediaCb((index, msgId, result) -> mEvents.add("media " + index + " " + msgId + " " + result));

        // Pushes connected, type 4 and signal level 3, which arrive as the first three events in
        // that order.
        mService.setNetwork(true, 4, 3);
        assertTrue(tbox.isNetworkAvailable());
        assertEquals(4, tbox.getNetworkType());
        assertEquals(3, tbox.getSignalStrengthLevel());
        tbox.enableGps();
        assertTrue(tbox.isGpsEnable());
        tbox.disableGps();
        // Two time callbacks unregister themselves while being called; the list still expects
        // exactly one time event, so removing callbacks during a dispatch must neither throw nor
        // drop or repeat the earlier callback.
        for (int i = 0; i < 2; i++) {
            tbox.registerTimeChangeCb(new TboxManager.ITimeChangeCb() {
                @Override
                public void onTboxTimeChanged(long time, int ext) {
                    tbox.unregisterTboxTimeCb(this);
                }
            });
        }
        mService.pushTime(1_765_000_000_000L, 8);
        tbox.requestSessionKey();
        tbox.requestSessionKey();
        // The callback does not receive the request bytes: {5, 6} gives data of length 3 starting
        // with 0, and an empty array gives length 1 starting with 1.
        tbox.requestUploadFile(new byte[] {5, 6});
        tbox.requestUploadFile(new byte[0]);
        tbox.sendMultiMediaCmd((byte) 1, (byte) 2, (byte) 0);
        assertEquals(List.of("network true", "type 4", "signal 3", "gps true", "gps false", "time 1765000000000 8",
                "upload 0 3", "upload 1 1", "media 1 2 0"), mEvents);
        // Two requests yield two separate 16-byte keys that differ from each other.
        assertEquals(2, keys.size());
        assertEquals(16, keys.get(0).length);
        assertFalse(java.util.Arrays.equals(keys.get(0), keys.get(1)));
    }

    @Test
    public void callManagerCallsAndMutes() throws Exception {
        CallManager calls = CallManager.getInstance(mApp);
        idle();
        calls.registerCallStateCb((id, dir, num, state) -> mEvents.add("call " + id + " " + dir + " " + num + " " + state));
        calls.registerMuteStateCb(new CallManager.IMuteStateCb() {
            @Override
            public void onMicMuteState(boolean isMuted) {
                mEvents.add("mic " + isMuted);
            }

            @Override
            public void onSpeakerMuteState(boolean isMuted) {
                mEvents.add("speaker " + isMuted);
            }
        });

        // The first call gets id 1, direction 0 and state CALL_DIALING, reported as "call 1 0
        // 10086 1".
        calls.startCall("10086");
        CallManager.CallState state = calls.getCallState();
        assertEquals(1, state.mCallId);
        assertEquals("10086", state.mPhoneNumber);
        assertEquals(TboxAdapterStandIn.CALL_DIALING, state.mCallState);
        // After ending, the callback reports state 0, while getCallState returns 0xff.
        calls.endCall(1);
        assertEquals(0xff, calls.getCallState().mCallState);
        // mService returns the new call's id, here 2; it is reported with direction 1 and state 2,
        // and accepting it reports state 3.
        int incoming = mService.incomingCall("12345");
        calls.acceptCall(incoming);
        calls.sendDTMF(incoming, '9');
        assertEquals("9", mService.dtmfSent());
        calls.muteMic(true);
        calls.muteSpeaker(false);
        // A query also reports through the mute callback, adding a second "mic true".
        calls.getMicMuteState();
        mService.setBCallNumber("95100");
        // The B-call dials whatever number mService holds, as call id 3.
        calls.startBCall();
        assertEquals("95100", calls.getCallState().mPhoneNumber);
        assertEquals(List.of("call 1 0 10086 1", "call 1 0 10086 0", "call 2 1 12345 2", "call 2 1 12345 3",
                "mic true", "speaker false", "mic true", "call 3 0 95100 1"), mEvents);
    }

    @Test
    public void fotaManagerFollowsBindingAndCarriesMessages() {
        FotaManager fota = FotaManager.getInstance(mApp);
        // Registering before the bind is delivered reports "connected false" at once; idle() then
        // reports "connected true".
        fota.registerTboxConnectStateCb(connected -> mEvents.add("connected " + connected));
        assertFalse(fota.isTboxConnected());
        idle();
        assertTrue(fota.isTboxConnected());
        fota.registerFotaReceiveCb((infoId, info) -> mEvents.add("fota " + infoId + " "
                + new String(info, StandardCharsets.UTF_8)));
        // Each command comes back through the receive callback with its id in decimal (0x0401 is
        // 1025) and the same UTF-8 text.
        fota.sendStringCmd(0x0401, "version?");
        fota.sendByteArrayCmd(0x0402, "ok".getBytes(StandardCharsets.UTF_8));
        // Disconnects every bound connection to simulate losing the T-box app; the command after
        // that produces no fota event.
        for (ServiceConnection connection : shadowOf(mApp).getBoundServiceConnections()) {
            connection.onServiceDisconnected(COMPONENT);
        }
        assertFalse(fota.isTboxConnected());
        fota.sendStringCmd(0x0401, "lost");
        assertEquals(List.of("connected false", "connected true", "fota 1025 version?", "fota 1026 ok",
                "connected false"), mEvents);
    }

    @Test
    public void smartManagerRepliesAndReplaysLast() {
        SmartManager smart = SmartManager.getInstance(mApp);
        idle();
        smart.registerSmartReceiveCb((infoId, info) -> mEvents.add("first " + infoId + " " + info.length));
        smart.sendSmartCmd(0x0304, new byte[] {1, 2, 3, 4});
        List<byte[]> replayed = new ArrayList<>();
        // A callback registered later is handed the last message (0x0304, 772) at once, and the
        // first callback is not called again.
        smart.registerSmartReceiveCb((infoId, info) -> replayed.add(info));
        assertEquals(List.of("first 772 4"), mEvents);
        assertEquals(1, replayed.size());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, replayed.get(0));
    }

    @Test
    public void beforeBindingQueriesGiveDefaultsAndCommandsSendNothing() {
        TboxManager tbox = TboxManager.getInstance(mApp);
        CallManager calls = CallManager.getInstance(mApp);
        // Before binding, queries return fixed defaults: false, -1, 0 and false.
        assertFalse(tbox.isNetworkAvailable());
        assertEquals(-1, tbox.getSignalStrengthLevel());
        assertEquals(0, tbox.getNetworkType());
        assertFalse(tbox.isGpsEnable());
        tbox.enableGps();
        calls.startCall("10086");
        assertEquals(0xff, calls.getCallState().mCallState);
        // Commands issued before the bind are dropped rather than queued: after binding, GPS is
        // still off and mService holds no call state.
        idle();
        assertFalse(tbox.isGpsEnable());
        assertEquals("", mService.getCallState());
    }
}
