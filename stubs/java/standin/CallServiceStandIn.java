// Stand-in for the head unit's call service: keeps the calls and mute states, answers each control
// from them and notifies the registered listener.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import vendor.maxus.hardware.mce.mobile_phone.V1_0.AudioCallSts_Struct;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.CallSOAResponse_Enum;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.CallState_Enum;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.DTMFCallCtrl_Struct;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.IhCallListener;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.IhCallService;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.LaunchCallCtrl_Struct;

public class CallServiceStandIn extends HidlServiceStandIn<IhCallListener> implements IhCallService {
    private final Map<Integer, AudioCallSts_Struct> mCalls = new LinkedHashMap<>();
    private int mNextCallId = 1;
    private byte mMicMute;
    private byte mSpeakerMute;
    private String mBCallNumber = "";

    public static CallServiceStandIn start() {
        CallServiceStandIn service = new CallServiceStandIn();
        register(IhCallService.class, service);
        return service;
    }

    private AudioCallSts_Struct setState(AudioCallSts_Struct call, byte state) {
        call.CallState = state;
        if (state == CallState_Enum.Call_disconnected) {
            mCalls.remove(call.CallID);
        }
        send(mListener, l -> l.Notify_AudioCallSts_Field(call));
        return call;
    }

    /** The network rings this head unit: a mobile terminated call comes in. */
    public int incomingCall(String number) {
        AudioCallSts_Struct call = new AudioCallSts_Struct();
        call.CallID = mNextCallId++;
        call.PhoneNumber = number;
        mCalls.put(call.CallID, call);
        setState(call, CallState_Enum.Incoming_MT_Call);
        return call.CallID;
    }

    /** The vehicle's configuration gives the b-call number. */
    public void setBCallNumber(String number) {
        mBCallNumber = number;
        send(mListener, l -> l.Notify_bCallNumber_Field(number));
    }

    private boolean inCall() {
        for (AudioCallSts_Struct call : mCalls.values()) {
            if (call.CallState != CallState_Enum.Incoming_MT_Call && call.CallState != CallState_Enum.Waiting_MT_Call) {
                return true;
            }
        }
        return false;
    }

    private byte launch(LaunchCallCtrl_Struct data) {
        if (data.PhoneNumber == null || data.PhoneNumber.isEmpty()) {
            return CallSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        if (inCall()) {
            return CallSOAResponse_Enum.RequestRejected_in_Call;
        }
        AudioCallSts_Struct call = new AudioCallSts_Struct();
        call.CallID = mNextCallId++;
        call.PhoneNumber = data.PhoneNumber;
        mCalls.put(call.CallID, call);
        setState(call, CallState_Enum.Dialing_MO_Call);
        return CallSOAResponse_Enum.RequestAccepted;
    }

    private byte hangup(int callId) {
        AudioCallSts_Struct call = mCalls.get(callId);
        if (call == null) {
            return CallSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        setState(call, CallState_Enum.Call_disconnected);
        return CallSOAResponse_Enum.RequestAccepted;
    }

    private byte answer(int callId) {
        AudioCallSts_Struct call = mCalls.get(callId);
        if (call == null || call.CallState != CallState_Enum.Incoming_MT_Call) {
            return CallSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        if (inCall()) {
            return CallSOAResponse_Enum.RequestRejected_in_Call;
        }
        setState(call, CallState_Enum.Active);
        return CallSOAResponse_Enum.RequestAccepted;
    }

    private byte dtmf(DTMFCallCtrl_Struct data) {
        AudioCallSts_Struct call = mCalls.get(data.CallID);
        if (call == null || call.CallState != CallState_Enum.Active || data.DTMF == null
                || !data.DTMF.matches("[0-9*#]+")) {
            return CallSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        return CallSOAResponse_Enum.RequestAccepted;
    }

    private byte micMute(byte mute) {
        if (mute != 0 && mute != 1) {
            return CallSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        mMicMute = mute;
        send(mListener, l -> l.Notify_MICMuteSts_Field(mute));
        return CallSOAResponse_Enum.RequestAccepted;
    }

    private byte speakerMute(byte mute) {
        if (mute != 0 && mute != 1) {
            return CallSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        mSpeakerMute = mute;
        send(mListener, l -> l.Notify_SpeakerMuteSts_Field(mute));
        return CallSOAResponse_Enum.RequestAccepted;
    }

    @Override
    public void LaunchCallCtrl(LaunchCallCtrl_Struct data, LaunchCallCtrlCallback cb) {
        cb.onValues(launch(data));
    }

    @Override
    public byte LaunchCallCtrlAsync(IhCallListener listener, LaunchCallCtrl_Struct data) {
        byte result = launch(data);
        send(listener, l -> l.Notify_LaunchCallCtrl(result));
        return result;
    }

    @Override
    public void HangupCallCtrl(int data, HangupCallCtrlCallback cb) {
        cb.onValues(hangup(data));
    }

    @Override
    public byte HangupCallCtrlAsync(IhCallListener listener, int data) {
        byte result = hangup(data);
        send(listener, l -> l.Notify_HangupCallCtrl(result));
        return result;
    }

    @Override
    public void AnswerCallCtrl(int data, AnswerCallCtrlCallback cb) {
        cb.onValues(answer(data));
    }

    @Override
    public byte AnswerCallCtrlAsync(IhCallListener listener, int data) {
        byte result = answer(data);
        send(listener, l -> l.Notify_AnswerCallCtrl(result));
        return result;
    }

    @Override
    public void DTMFCallCtrl(DTMFCallCtrl_Struct data, DTMFCallCtrlCallback cb) {
        cb.onValues(dtmf(data));
    }

    @Override
    public byte DTMFCallCtrlAsync(IhCallListener listener, DTMFCallCtrl_Struct data) {
        byte result = dtmf(data);
        send(listener, l -> l.Notify_DTMFCallCtrl(result));
        return result;
    }

    @Override
    public void MICMuteCtrl(byte data, MICMuteCtrlCallback cb) {
        cb.onValues(micMute(data));
    }

    @Override
    public byte MICMuteCtrlAsync(IhCallListener listener, byte data) {
        byte result = micMute(data);
        send(listener, l -> l.Notify_MICMuteCtrl(result));
        return result;
    }

    @Override
    public void SpeakerMuteCtrl(byte data, SpeakerMuteCtrlCallback cb) {
        cb.onValues(speakerMute(data));
    }

    @Override
    public byte SpeakerMuteCtrlAsync(IhCallListener listener, byte data) {
        byte result = speakerMute(data);
        send(listener, l -> l.Notify_SpeakerMuteCtrl(result));
        return result;
    }

    @Override
    public void Get_AudioCallSts_Field(Get_AudioCallSts_FieldCallback cb) {
        AudioCallSts_Struct latest = null;
        for (AudioCallSts_Struct call : mCalls.values()) {
            latest = call;
        }
        if (latest == null) {
            latest = new AudioCallSts_Struct();
            latest.CallState = CallState_Enum.Call_disconnected;
        }
        cb.onValues(latest);
    }

    @Override
    public void Get_MICMuteSts_Field(Get_MICMuteSts_FieldCallback cb) {
        cb.onValues(mMicMute);
    }

    @Override
    public void Get_SpeakerMuteSts_Field(Get_SpeakerMuteSts_FieldCallback cb) {
        cb.onValues(mSpeakerMute);
    }

    @Override
    public void Get_bCallNumber_Field(Get_bCallNumber_FieldCallback cb) {
        cb.onValues(mBCallNumber);
    }

    @Override
    public void registerAllCallback(IhCallListener listener) {
        mListener = listener;
    }
}
