/*
 * Tests the phone call manager against a call service started before each test, recording listener
 * events in one list and connect notices in a ServiceEvents. Control methods come in two forms:
 * one passes the service's response byte to a supplied consumer, and the Async one returns it and
 * also fires the matching listener notification. Field reads hand their value to a consumer
 * instead of returning it. Nothing here waits or idles a looper, so every delivery happens before
 * the call returns.
 */
package com.welreria.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.CallServiceStandIn;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.AudioCallSts_Struct;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.CallSOAResponse_Enum;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.CallState_Enum;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.DTMFCallCtrl_Struct;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.LaunchCallCtrl_Struct;

@RunWith(RobolectricTestRunner.class)
public class SoaCallManagerTest {
    private final List<String> mEvents = new ArrayList<>();
    private final ServiceEvents mServiceEvents = new ServiceEvents();
    private CallServiceStandIn mService;
    private SoaCallManager mManager;

    private final SoaCallManager.CallEventListener mListener = new SoaCallManager.CallEventListener() {
        @Override
        public void onCallStatus(AudioCallSts_Struct data) {
            mEvents.add("status " + data.CallID + " " + data.CallState);
        }

        @Override
        public void onMicMuteStatus(byte data) {
            mEvents.add("mic " + data);
        }

        @Override
        public void onCallLaunchNotification(byte data) {
            mEvents.add("launch " + data);
        }

        @Override
        public void onCallHangupNotification(byte data) {
            mEvents.add("hangup " + data);
        }

        @Override
        public void onSetSpeakerMuteNotification(byte data) {
            mEvents.add("speakerResult " + data);
        }
    };

    @Before
    public void setUp() {
        mService = CallServiceStandIn.start();
        mManager = new SoaCallManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mManager.registerCallEventListener(mListener);
    }

    @After
    public void tearDown() {
        mManager.unRegisterCallEventListener(mListener);
        mService.die();
    }

    private static LaunchCallCtrl_Struct number(String number) {
        LaunchCallCtrl_Struct data = new LaunchCallCtrl_Struct();
        data.PhoneNumber = number;
        return data;
    }

    /**
     * Captures the delivered status in a one-element array the lambda can write; returns null if
     * nothing, or null, is delivered, which the disconnect test expects once the service is dead.
     */
    private AudioCallSts_Struct currentCall() {
        AudioCallSts_Struct[] call = new AudioCallSts_Struct[1];
        mManager.Get_AudioCallSts_Field(value -> call[0] = value);
        return call[0];
    }

    @Test
    public void callbackFormsPlaceAnswerAndEndCalls() {
        List<Byte> results = new ArrayList<>();
        // Places an outgoing call; the status read right after shows it dialling.
        mManager.LaunchCallCtrl(number("10086"), results::add);
        int outgoing = currentCall().CallID;
        assertEquals(CallState_Enum.Dialing_MO_Call, currentCall().CallState);
        mManager.HangupCallCtrl(outgoing, results::add);

        // Removes itself on its first status callback and records nothing; the expected list shows
        // mListener still gets each status.
        mManager.registerCallEventListener(new SoaCallManager.CallEventListener() {
            @Override
            public void onCallStatus(AudioCallSts_Struct data) {
                mManager.unRegisterCallEventListener(this);
            }
        });
        // The service raises an incoming call and returns its ID.
        int incoming = mService.incomingCall("12345");
        mManager.AnswerCallCtrl(incoming, results::add);
        DTMFCallCtrl_Struct dtmf = new DTMFCallCtrl_Struct();
        dtmf.CallID = incoming;
        dtmf.DTMF = "1#";
        mManager.DTMFCallCtrl(dtmf, results::add);
        mManager.MICMuteCtrl((byte) 1, results::add);
        mManager.SpeakerMuteCtrl((byte) 1, results::add);
        // Six zero responses, one per control call; the (byte) casts matter because List.equals
        // compares boxed values and an Integer 0 does not equal a Byte 0.
        assertEquals(List.of((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), results);

        // The consumer forms fire status changes and the mic mute notice, but no launch, hangup or
        // speaker notification, and DTMF adds nothing.
        assertEquals(List.of("status " + outgoing + " " + CallState_Enum.Dialing_MO_Call,
                "status " + outgoing + " " + CallState_Enum.Call_disconnected,
                "status " + incoming + " " + CallState_Enum.Incoming_MT_Call,
                "status " + incoming + " " + CallState_Enum.Active,
                "mic 1"), mEvents);

        byte[] mute = new byte[2];
        mManager.Get_MICMuteSts_Field(value -> mute[0] = value);
        mManager.Get_SpeakerMuteSts_Field(value -> mute[1] = value);
        assertEquals(1, mute[0]);
        assertEquals(1, mute[1]);
        String[] bCall = new String[1];
        mService.setBCallNumber("95100");
        mManager.Get_bCallNumber_Field(value -> bCall[0] = value);
        assertEquals("95100", bCall[0]);
    }

    @Test
    public void asyncFormsReturnResultAndNotifyListeners() {
        // A second launch while a call is up gets RequestRejected_in_Call; hanging up the same ID
        // twice and a speaker mute value of 7 each get RequestRejected_parameter_not_enough.
        assertEquals(CallSOAResponse_Enum.RequestAccepted, mManager.LaunchCallCtrlAsync(number("10086")));
        int call = currentCall().CallID;
        assertEquals(CallSOAResponse_Enum.RequestRejected_in_Call, mManager.LaunchCallCtrlAsync(number("10010")));
        assertEquals(CallSOAResponse_Enum.RequestAccepted, mManager.HangupCallCtrlAsync(call));
        assertEquals(CallSOAResponse_Enum.RequestRejected_parameter_not_enough, mManager.HangupCallCtrlAsync(call));
        assertEquals(CallSOAResponse_Enum.RequestRejected_parameter_not_enough, mManager.SpeakerMuteCtrlAsync((byte) 7));
        // Each async form also fires its notification carrying the returned response, and each
        // status change comes before the launch or hangup notice it goes with.
        assertEquals(List.of("status " + call + " " + CallState_Enum.Dialing_MO_Call, "launch 0", "launch 3",
                "status " + call + " " + CallState_Enum.Call_disconnected, "hangup 0", "hangup 1", "speakerResult 1"),
                mEvents);
    }

    @Test
    public void rejectsCallsThatBreakTheRules() {
        List<Byte> results = new ArrayList<>();
        // An empty number, DTMF "5" sent to the unanswered incoming call, and answering an ID the
        // service never issued are each rejected as parameter_not_enough.
        mManager.LaunchCallCtrl(number(""), results::add);
        int incoming = mService.incomingCall("12345");
        DTMFCallCtrl_Struct dtmf = new DTMFCallCtrl_Struct();
        dtmf.CallID = incoming;
        dtmf.DTMF = "5";
        mManager.DTMFCallCtrl(dtmf, results::add);
        mManager.AnswerCallCtrl(incoming + 1, results::add);
        assertEquals(List.of(CallSOAResponse_Enum.RequestRejected_parameter_not_enough,
                CallSOAResponse_Enum.RequestRejected_parameter_not_enough,
                CallSOAResponse_Enum.RequestRejected_parameter_not_enough), results);
    }

    @Test
    public void nullCallbackSendsNothing() {
        // With a null consumer the launch is not carried out: the status still reads
        // Call_disconnected and no event fires.
        mManager.LaunchCallCtrl(number("10086"), null);
        assertEquals(CallState_Enum.Call_disconnected, currentCall().CallState);
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void connectAndDisconnectNotices() {
        // Profile 8 connected in setUp; after death, async controls return -1 and field reads
        // deliver no status.
        mService.die();
        assertEquals(List.of("connected 8", "disconnected 8"), mServiceEvents.events);
        assertEquals(-1, mManager.MICMuteCtrlAsync((byte) 1));
        assertNull(currentCall());
    }
}
