// Stand-in for the T-box adapter service app: keeps the T-box's network, signal, GPS, call and mute
// state, answers session-key and upload requests, echoes FOTA, smart and multimedia messages as the
// T-box's reply and reports every change to the registered callback.
package standin;

import android.os.RemoteException;

import com.welreria.tbox.ITboxAdapterService;
import com.welreria.tbox.ITboxEventCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class TboxAdapterStandIn extends ITboxAdapterService.Stub {
    public static final String PACKAGE = "com.saic.tboxadapter";
    public static final String CLASS = "com.saic.tboxadapter.TboxAdapterService";
    public static final int INFO_SESSION_KEY = 18;
    public static final int INFO_UPLOAD_FILE = 17;
    public static final int CALL_DIR_OUT = 0;
    public static final int CALL_DIR_IN = 1;
    public static final int CALL_ENDED = 0;
    public static final int CALL_DIALING = 1;
    public static final int CALL_INCOMING = 2;
    public static final int CALL_ACTIVE = 3;
    public static final byte UPLOAD_ACCEPTED = 0;
    public static final byte UPLOAD_REJECTED = 1;
    private static final int SESSION_KEY_SIZE = 16;

    private interface Event {
        void send(ITboxEventCallback callback) throws RemoteException;
    }

    private static final class Call {
        final int mId;
        final int mDir;
        final String mNumber;
        int mState;

        Call(int id, int dir, String number, int state) {
            mId = id;
            mDir = dir;
            mNumber = number;
            mState = state;
        }
    }

    private ITboxEventCallback mCallback;
    private boolean mNetworkAvailable;
    private int mNetworkType;
    private int mSignalLevel = -1;
    private boolean mGpsEnabled;
    private final Map<Integer, Call> mCalls = new LinkedHashMap<>();
    private int mNextCallId = 1;
    private String mBCallNumber = "";
    private boolean mMicMuted;
    private boolean mSpeakerMuted;
    private int mSessions;
    private String mDtmf = "";

    private void send(Event event) throws RemoteException {
        if (mCallback != null) {
            event.send(mCallback);
        }
    }

    /** The modem reports its network. */
    public void setNetwork(boolean available, int type, int level) throws RemoteException {
        mNetworkAvailable = available;
        mNetworkType = type;
        mSignalLevel = level;
        send(c -> c.onNetworkStateChanged(available));
        send(c -> c.onNetworkTypeChanged(type));
        send(c -> c.onSignalStrengthChanged(level));
    }

    /** The T-box's clock is set from the network. */
    public void pushTime(long time, int ext) throws RemoteException {
        send(c -> c.onTboxTimeChanged(time, ext));
    }

    public void setBCallNumber(String number) {
        mBCallNumber = number;
    }

    /** A phone call comes in. */
    public int incomingCall(String number) throws RemoteException {
        return addCall(CALL_DIR_IN, number, CALL_INCOMING);
    }

    public String dtmfSent() {
        return mDtmf;
    }

    private int addCall(int dir, String number, int state) throws RemoteException {
        Call call = new Call(mNextCallId++, dir, number, state);
        mCalls.put(call.mId, call);
        report(call);
        return call.mId;
    }

    private void report(Call call) throws RemoteException {
        send(c -> c.onCallStateChanged(call.mId, call.mDir, call.mNumber, call.mState));
    }

    private static byte[] sessionKey(int session) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("session:" + session).getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, SESSION_KEY_SIZE);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void registerCallback(ITboxEventCallback callback) {
        mCallback = callback;
    }

    @Override
    public void sendByteArrayCmd(int cmd, byte[] info) throws RemoteException {
        byte[] reply;
        if (cmd == INFO_SESSION_KEY) {
            reply = sessionKey(++mSessions);
        } else if (cmd == INFO_UPLOAD_FILE) {
            boolean accepted = info != null && info.length > 0;
            reply = new byte[(accepted ? info.length : 0) + 1];
            reply[0] = accepted ? UPLOAD_ACCEPTED : UPLOAD_REJECTED;
            if (accepted) {
                System.arraycopy(info, 0, reply, 1, info.length);
            }
        } else {
            reply = info == null ? new byte[0] : info.clone();
        }
        send(c -> c.onInfoReceived(cmd, reply));
    }

    @Override
    public void sendStringCmd(int cmd, String info) throws RemoteException {
        sendByteArrayCmd(cmd, info.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void enableGps() throws RemoteException {
        mGpsEnabled = true;
        send(c -> c.onGpsStateChanged(true));
    }

    @Override
    public void disableGps() throws RemoteException {
        mGpsEnabled = false;
        send(c -> c.onGpsStateChanged(false));
    }

    @Override
    public boolean isGpsEnable() {
        return mGpsEnabled;
    }

    @Override
    public boolean isNetworkAvailable() {
        return mNetworkAvailable;
    }

    @Override
    public int getSignalStrengthLevel() {
        return mSignalLevel;
    }

    @Override
    public int getNetworkType() {
        return mNetworkType;
    }

    /** An empty number dials the b-call number. */
    @Override
    public void startCall(String phoneNumber) throws RemoteException {
        String number = phoneNumber.isEmpty() ? mBCallNumber : phoneNumber;
        if (!number.isEmpty()) {
            addCall(CALL_DIR_OUT, number, CALL_DIALING);
        }
    }

    @Override
    public void endCall(int callId) throws RemoteException {
        Call call = mCalls.remove(callId);
        if (call != null) {
            call.mState = CALL_ENDED;
            report(call);
        }
    }

    @Override
    public void acceptCall(int callId) throws RemoteException {
        Call call = mCalls.get(callId);
        if (call != null && call.mState == CALL_INCOMING) {
            call.mState = CALL_ACTIVE;
            report(call);
        }
    }

    @Override
    public void sendDTMF(int callId, char ch) {
        Call call = mCalls.get(callId);
        if (call != null && call.mState == CALL_ACTIVE) {
            mDtmf += ch;
        }
    }

    @Override
    public void muteMic(boolean isMuted) throws RemoteException {
        mMicMuted = isMuted;
        getMicMuteState();
    }

    @Override
    public void muteSpeaker(boolean isMuted) throws RemoteException {
        mSpeakerMuted = isMuted;
        getSpeakerMuteState();
    }

    @Override
    public void getMicMuteState() throws RemoteException {
        send(c -> c.onMicMuteState(mMicMuted));
    }

    @Override
    public void getSpeakerMuteState() throws RemoteException {
        send(c -> c.onSpeakerMuteState(mSpeakerMuted));
    }

    /** The latest call as "id;dir;number;state", or "" without one. */
    @Override
    public String getCallState() {
        Call latest = null;
        for (Call call : mCalls.values()) {
            latest = call;
        }
        return latest == null ? "" : latest.mId + ";" + latest.mDir + ";" + latest.mNumber + ";" + latest.mState;
    }
}
