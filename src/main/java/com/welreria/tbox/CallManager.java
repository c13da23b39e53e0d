/*
 * Call-control facade over the shared TboxAdapter. Every command and callback registration is
 * passed straight through, and only getCallState does work of its own: it turns the adapter's
 * ';'-separated string into a CallState. getInstance builds the one instance and attaches the
 * adapter singleton, so CallManager, FotaManager and SmartManager all talk to the same adapter.
 */
package com.welreria.tbox;

import android.content.Context;

public class CallManager {
    private static final String TAG = CallManager.class.getSimpleName();
    private static CallManager sInstance;

    private TboxAdapter mAdapter;
    private Context mContext;

    public interface ICallStateCb {
        public void onCallStateCb(int callId, int callDir, String num, int callState);
    }

    public interface IMuteStateCb {
        public void onMicMuteState(boolean isMuted);
        public void onSpeakerMuteState(boolean isMuted);
    }

    public class CallState {
        public int mCallId;
        public int mCallDir;
        public String mPhoneNumber;
        public int mCallState;
        public CallState(int id, int dir, String num, int state) {
            mCallId = id;
            mCallDir = dir;
            mPhoneNumber = num;
            mCallState = state;
        }
    }

    /**
     * Lazy singleton. Only the first Context is kept, and later arguments are ignored.
     */
    public static CallManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CallManager(context);
            sInstance.mAdapter = TboxAdapter.getAdapter(context);
        }
        return sInstance;
    }

    private CallManager(Context context) {
        mContext = context;
    }

    /**
     * Goes down the same path as startCall, with an empty number.
     */
    public void startBCall() {
        mAdapter.startCall("");
    }

    public void startCall(String phoneNumber) {
        mAdapter.startCall(phoneNumber);
    }

    public void endCall(int callId) {
        mAdapter.endCall(callId);
    }

    public void acceptCall(int callId) {
        mAdapter.acceptCall(callId);
    }

    public void sendDTMF(int callId, char ch) {
        mAdapter.sendDTMF(callId, ch);
    }

    public void muteMic(boolean isMuted) {
        mAdapter.muteMic(isMuted);
    }

    public void muteSpeaker(boolean isMuted) {
        mAdapter.muteSpeaker(isMuted);
    }

    /**
     * No result is returned here. Mute states reach callers only through IMuteStateCb callbacks,
     * which the adapter fans out.
     */
    public void getMicMuteState() {
        mAdapter.getMicMuteState();
    }

    public void getSpeakerMuteState() {
        mAdapter.getSpeakerMuteState();
    }

    public CallState getCallState() {
        String state = mAdapter.getCallState();
        // Expected format: "id;dir;number;state"
        String[] stateArray = state.split(";");
        int callId = 0;
        int callDir = 0;
        String phoneNum = "0";
        int callStatus = 0xff;
        // For "3;1;555;2" this gives id 3, dir 1, number "555" and state 2. split drops trailing
        // empty fields, so "3;1;555;" has three parts and every field keeps its default of 0, 0,
        // "0" and 0xff. The adapter's unbound fallback has no ';', so it keeps the defaults too. A
        // non-numeric field makes Integer.valueOf throw NumberFormatException, which is not caught
        // here.
        if (stateArray != null && stateArray.length == 4) {
            callId = Integer.valueOf(stateArray[0]);
            callDir = Integer.valueOf(stateArray[1]);
            phoneNum = stateArray[2];
            callStatus = Integer.valueOf(stateArray[3]);
        }
        return new CallState(callId, callDir, phoneNum, callStatus);
    }

    public boolean registerCallStateCb(ICallStateCb callback) {
        return mAdapter.registerCallStateCb(callback);
    }

    public boolean unregisterCallStateCb(ICallStateCb callback) {
        return mAdapter.unregisterCallStateCb(callback);
    }

    public boolean registerMuteStateCb(IMuteStateCb callback) {
        return mAdapter.registerMuteStateCb(callback);

    }

    public boolean unregisterMuteStateCb(IMuteStateCb callback) {
        return mAdapter.unregisterMuteStateCb(callback);
    }
}
