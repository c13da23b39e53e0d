package com.welreria.tbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton shared by the managers; it holds one callback set per event type.
 */
public class TboxAdapter {
    private static final String TAG = TboxAdapter.class.getSimpleName();

    private static TboxAdapter sAdapter;
    private Context mContext;
    private boolean mConnectState;
    /**
     * These are HashSets. Registering the same callback twice is ignored and add returns false,
     * removing an unknown one returns false, and iteration order is not defined.
     */
    private Set<TboxManager.INetworkCb> mNetworkCb = new HashSet<TboxManager.INetworkCb>();
    private Set<TboxManager.ITimeChangeCb> mTimeChangeCb = new HashSet<TboxManager.ITimeChangeCb>();
    private Set<TboxManager.IGpsStateCb> mGpsStateCb = new HashSet<TboxManager.IGpsStateCb>();
    private Set<FotaManager.IFotaReceiveCb> mFotaReceiveCb = new HashSet<FotaManager.IFotaReceiveCb>();
    private Set<FotaManager.ITboxConnectStateCb> mTboxConnectStateCb = new HashSet<FotaManager.ITboxConnectStateCb>();
    private Set<CallManager.ICallStateCb> mCallStateCb = new HashSet<CallManager.ICallStateCb>();
    private Set<CallManager.IMuteStateCb> mMuteStateCb = new HashSet<CallManager.IMuteStateCb>();
    private Set<TboxManager.IFileRequestCb> mFileRequestCb = new HashSet<TboxManager.IFileRequestCb>();
    private Set<TboxManager.ISessionKeyCb> mSessionKeyCb = new HashSet<TboxManager.ISessionKeyCb>();
    private Set<SmartManager.ISmartReceiveCb> mSmartReceiveCb = new HashSet<SmartManager.ISmartReceiveCb>();
    private Set<TboxManager.IMultiMediaCb> mMultiMediaReceiveCb = new HashSet<TboxManager.IMultiMediaCb>();
    /**
     * Last smart message, kept for replay to new ISmartReceiveCb registrations. arg1 carries the
     * info id and obj the byte payload.
     */
    private Message mSmartMsg;

    /**
     * Binds to the service on first use only; the first caller's context is kept and used for
     * bindService.
     */
    public static TboxAdapter getAdapter(Context context) {
        if (sAdapter == null) {
            sAdapter = new TboxAdapter(context);
            sAdapter.connectToService();
        }
        return sAdapter;
    }

    private TboxAdapter(Context context) {
        mContext = context;
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. The bind completes asynchronously,
     * and the return value of bindService is not checked.
     */
    private void connectToService() {
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.saic.tboxadapter",
                "com.saic.tboxadapter.TboxAdapterService"));
        mContext.bindService(intent, mTboxConnection
                , Context.BIND_AUTO_CREATE);
    }

    /**
     * Connection events are only logged here.
     */
    private ServiceConnection mTboxConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "Connect to tbox service.");
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.d(TAG, "Disconnect from tbox service");
        }
    };

    public void enableGps() {
    }

    public void disableGps() {
    }

    public boolean isGpsEnable() {
        return false;
    }

    public boolean isNetworkAvailable() {
        return false;
    }

    public int getSignalStrengthLevel() {
        return -1;
    }

    public int getNetworkType() {
        return 0;
    }

    public void sendByteArrayCmd(int cmd, byte[] info) {
    }

    public void sendStringCmd(int cmd, String info) {
    }

    /**
     * Reflects mConnectState, which starts out false.
     */
    public boolean isTboxConnected() {
        return mConnectState;
    }

    public void startCall(String phoneNumber) {
    }

    public void endCall(int callId) {
    }

    public void acceptCall(int callId) {
    }

    public void sendDTMF(int callId, char ch) {
    }

    public void muteMic(boolean isMuted) {
    }

    public void muteSpeaker(boolean isMuted) {
    }

    public void getMicMuteState() {
    }

    public void getSpeakerMuteState() {
    }

    public String getCallState() {
        String callState = "";
        return callState;
    }

    public boolean registerGpsStateCallback(TboxManager.IGpsStateCb callback) {
        return mGpsStateCb.add(callback);
    }

    public boolean unregisterGpsStateCallback(TboxManager.IGpsStateCb callback) {
        return mGpsStateCb.remove(callback);
    }

    public boolean registerNetworkCb(TboxManager.INetworkCb callback) {
        return mNetworkCb.add(callback);
    }

    public boolean unregisterNetworkCb(TboxManager.INetworkCb callback) {
        return mNetworkCb.remove(callback);
    }

    public boolean registerTimeChangeCb(TboxManager.ITimeChangeCb callback) {
        return mTimeChangeCb.add(callback);
    }

    public boolean unregisterTimeChangeCb(TboxManager.ITimeChangeCb callback) {
        return mTimeChangeCb.remove(callback);
    }

    public boolean registerFotaReceiveCb(FotaManager.IFotaReceiveCb callback) {
        return mFotaReceiveCb.add(callback);
    }

    public boolean unregisterFotaReceiveCb(FotaManager.IFotaReceiveCb callback) {
        return mFotaReceiveCb.remove(callback);
    }

    /**
     * The new callback is invoked synchronously with the current state before it is stored, even
     * when add then returns false for a duplicate. A null callback throws before anything is
     * stored.
     */
    public boolean registerTboxConnectStateCb(FotaManager.ITboxConnectStateCb callback) {
        callback.onTboxConnectStateCb(mConnectState);
        return mTboxConnectStateCb.add(callback);
    }

    public boolean unregisterTboxConnectStateCb(FotaManager.ITboxConnectStateCb callback) {
        return mTboxConnectStateCb.remove(callback);
    }

    public boolean registerCallStateCb(CallManager.ICallStateCb callback) {
        return mCallStateCb.add(callback);
    }

    public boolean unregisterCallStateCb(CallManager.ICallStateCb callback) {
        return mCallStateCb.remove(callback);
    }

    public boolean registerMuteStateCb(CallManager.IMuteStateCb callback) {
        return mMuteStateCb.add(callback);
    }

    public boolean unregisterMuteStateCb(CallManager.IMuteStateCb callback) {
        return mMuteStateCb.remove(callback);
    }

    public boolean registerFileRequestCb(TboxManager.IFileRequestCb callback) {
        return mFileRequestCb.add(callback);
    }

    public boolean unregisterFileRequestCb(TboxManager.IFileRequestCb callback) {
        return mFileRequestCb.remove(callback);
    }

    public boolean registerSessionKeyCb(TboxManager.ISessionKeyCb callback) {
        return mSessionKeyCb.add(callback);
    }
    public boolean unregisterSessionKeyCb(TboxManager.ISessionKeyCb callback) {
        return mSessionKeyCb.remove(callback);
    }

    /**
     * The replay happens before add, so a duplicate registration receives the saved message again.
     * mSmartMsg.obj must hold a byte[], or the cast throws ClassCastException.
     */
    public boolean registerSmartReceiveCb(SmartManager.ISmartReceiveCb callback) {
        // Replay the last saved message to the new listener
        if (mSmartMsg != null) {
            Log.d(TAG, "call saved 0x0304");
            callback.onSmartReceive(mSmartMsg.arg1, (byte[])mSmartMsg.obj);
        }
        return mSmartReceiveCb.add(callback);
    }

    public boolean unregisterSmartReceiveCb(SmartManager.ISmartReceiveCb callback) {
        return mSmartReceiveCb.remove(callback);
    }

    public boolean registerMultiMediaCb(TboxManager.IMultiMediaCb callback) {
        return mMultiMediaReceiveCb.add(callback);
    }

    public boolean unregisterMultiMediaCb(TboxManager.IMultiMediaCb callback) {
        return mMultiMediaReceiveCb.remove(callback);
    }
}
