/*
 * Binds to a tbox service process and is the single link between it and CallManager, FotaManager,
 * SmartManager and the TboxManager callback types. Outgoing commands and queries go through run
 * and call, which use the bound ITboxAdapterService or fall back. Incoming events arrive on one
 * ITboxEventCallback stub, registered at connect time, which fans each event out to its callback
 * set. getAdapter creates the singleton and starts the bind, but the connection completes later
 * through mTboxConnection. Until then queries return their fallbacks and commands are dropped.
 */
package com.welreria.tbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TboxAdapter {
    private static final String TAG = TboxAdapter.class.getSimpleName();

    /**
     * Set lazily by getAdapter. Every manager's getInstance goes through it, so they share one
     * bind and one set of callback lists.
     */
    private static TboxAdapter sAdapter;
    private Context mContext;
    /**
     * Written by setConnectState on connect and disconnect, and read by isTboxConnected and
     * registerTboxConnectStateCb. It is false until the first onServiceConnected.
     */
    private boolean mConnectState;
    private ITboxAdapterService mService;
    /**
     * These are sets. Registering the same callback twice is ignored and add returns false, and
     * removing an unknown one returns false. Events go out in registration order.
     */
    private Set<TboxManager.INetworkCb> mNetworkCb = new CopyOnWriteArraySet<TboxManager.INetworkCb>();
    private Set<TboxManager.ITimeChangeCb> mTimeChangeCb = new CopyOnWriteArraySet<TboxManager.ITimeChangeCb>();
    private Set<TboxManager.IGpsStateCb> mGpsStateCb = new CopyOnWriteArraySet<TboxManager.IGpsStateCb>();
    private Set<FotaManager.IFotaReceiveCb> mFotaReceiveCb = new CopyOnWriteArraySet<FotaManager.IFotaReceiveCb>();
    private Set<FotaManager.ITboxConnectStateCb> mTboxConnectStateCb = new CopyOnWriteArraySet<FotaManager.ITboxConnectStateCb>();
    private Set<CallManager.ICallStateCb> mCallStateCb = new CopyOnWriteArraySet<CallManager.ICallStateCb>();
    private Set<CallManager.IMuteStateCb> mMuteStateCb = new CopyOnWriteArraySet<CallManager.IMuteStateCb>();
    private Set<TboxManager.IFileRequestCb> mFileRequestCb = new CopyOnWriteArraySet<TboxManager.IFileRequestCb>();
    private Set<TboxManager.ISessionKeyCb> mSessionKeyCb = new CopyOnWriteArraySet<TboxManager.ISessionKeyCb>();
    private Set<SmartManager.ISmartReceiveCb> mSmartReceiveCb = new CopyOnWriteArraySet<SmartManager.ISmartReceiveCb>();
    private Set<TboxManager.IMultiMediaCb> mMultiMediaReceiveCb = new CopyOnWriteArraySet<TboxManager.IMultiMediaCb>();
    /**
     * The last 0x0304 info message, kept only so registerSmartReceiveCb can replay it. Each new
     * 0x0304 message replaces it, and nothing here clears it.
     */
    private Message mSmartMsg;

    public static TboxAdapter getAdapter(Context context) {
        if (sAdapter == null) {
            sAdapter = new TboxAdapter(context);
            // bindService is asynchronous, so getAdapter returns before mService is set.
            sAdapter.connectToService();
        }
        return sAdapter;
    }

    private TboxAdapter(Context context) {
        mContext = context;
    }

    private void connectToService() {
        final Intent intent = new Intent();
        // BIND_AUTO_CREATE starts the named service if it is not already running.
        intent.setComponent(new ComponentName("com.saic.tboxadapter",
                "com.saic.tboxadapter.TboxAdapterService"));
        mContext.bindService(intent, mTboxConnection
                , Context.BIND_AUTO_CREATE);
    }

    /**
     * Keeps the service while bound, hands it the event callback and tells the connect-state
     * callbacks.
     */
    private ServiceConnection mTboxConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "Connect to tbox service.");
            mService = ITboxAdapterService.Stub.asInterface(service);
            // The event stub is registered through run, so a RemoteException here is only logged
            // and the connect state below is still set to true.
            run(s -> s.registerCallback(mEventCallback));
            setConnectState(true);
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.d(TAG, "Disconnect from tbox service");
            // With mService null, every run does nothing and every call returns its fallback until
            // onServiceConnected runs again and re-registers the event stub.
            mService = null;
            setConnectState(false);
        }
    };

    /**
     * The state is stored before the callbacks are notified, so a callback that calls
     * isTboxConnected sees the new value.
     */
    private void setConnectState(boolean connected) {
        mConnectState = connected;
        for (FotaManager.ITboxConnectStateCb cb : mTboxConnectStateCb) {
            cb.onTboxConnectStateCb(connected);
        }
    }

    /**
     * Command is for void service calls and Query for calls with a result. Both may throw
     * RemoteException, which call catches.
     */
    private interface Command {
        void run(ITboxAdapterService service) throws RemoteException;
    }

    private interface Query<T> {
        T call(ITboxAdapterService service) throws RemoteException;
    }

    /**
     * Sends nothing while unbound; a remote failure is only logged.
     */
    private void run(Command command) {
        // The command is wrapped as a Query returning null with a null fallback, so both kinds
        // share one null check and one catch.
        call(s -> {
            command.run(s);
            return null;
        }, null);
    }

    /**
     * Returns fallback while unbound or when the remote call fails.
     */
    private <T> T call(Query<T> query, T fallback) {
        // Read into a local once, so a disconnect on another thread cannot null it between the
        // check and the use.
        ITboxAdapterService service = mService;
        if (service != null) {
            try {
                // Only RemoteException is caught, so any other exception from the query reaches
                // the caller.
                return query.call(service);
            } catch (RemoteException e) {
                Log.e(TAG, "tbox service call failed", e);
            }
        }
        return fallback;
    }

    /**
     * Each event goes to its callback set. Info-id messages go by id: 18 session key, 17 file
     * request, 3585 multimedia (three bytes), 0x0304 smart (kept for replay), any other FOTA.
     */
    private final ITboxEventCallback mEventCallback = new ITboxEventCallback.Stub() {
        public void onNetworkStateChanged(boolean isConnected) {
            for (TboxManager.INetworkCb cb : mNetworkCb) {
                cb.onNetworkStateChanged(isConnected);
            }
        }

        public void onNetworkTypeChanged(int type) {
            for (TboxManager.INetworkCb cb : mNetworkCb) {
                cb.onNetworkTypeChanged(type);
            }
        }

        public void onSignalStrengthChanged(int level) {
            for (TboxManager.INetworkCb cb : mNetworkCb) {
                cb.onSignalStrengthChanged(level);
            }
        }

        public void onGpsStateChanged(boolean enabled) {
            for (TboxManager.IGpsStateCb cb : mGpsStateCb) {
                cb.onGpsStateCb(enabled);
            }
        }

        public void onTboxTimeChanged(long time, int ext) {
            for (TboxManager.ITimeChangeCb cb : mTimeChangeCb) {
                cb.onTboxTimeChanged(time, ext);
            }
        }

        public void onCallStateChanged(int callId, int callDir, String num, int callState) {
            for (CallManager.ICallStateCb cb : mCallStateCb) {
                cb.onCallStateCb(callId, callDir, num, callState);
            }
        }

        public void onMicMuteState(boolean isMuted) {
            for (CallManager.IMuteStateCb cb : mMuteStateCb) {
                cb.onMicMuteState(isMuted);
            }
        }

        public void onSpeakerMuteState(boolean isMuted) {
            for (CallManager.IMuteStateCb cb : mMuteStateCb) {
                cb.onSpeakerMuteState(isMuted);
            }
        }

        public void onInfoReceived(int infoId, byte[] info) {
            // The checks run in this order, so each message matches one branch. For example, a
            // 3585 message whose info is null or two bytes long fails the length test and goes to
            // the FOTA callbacks.
            if (infoId == 18) {
                for (TboxManager.ISessionKeyCb cb : mSessionKeyCb) {
                    cb.onSessionKey(info);
                }
            } else if (infoId == 17) {
                for (TboxManager.IFileRequestCb cb : mFileRequestCb) {
                    cb.onUploadFile(info);
                }
            } else if (infoId == 3585 && info != null && info.length == 3) {
                for (TboxManager.IMultiMediaCb cb : mMultiMediaReceiveCb) {
                    cb.onMultiMediaReceive(info[0], info[1], info[2]);
                }
            } else if (infoId == 0x0304) {
                // Message is used only as a holder and is never sent: arg1 stores infoId and obj
                // stores the array, which is what registerSmartReceiveCb reads back.
                mSmartMsg = Message.obtain(null, 0, infoId, 0, info);
                for (SmartManager.ISmartReceiveCb cb : mSmartReceiveCb) {
                    cb.onSmartReceive(infoId, info);
                }
            } else {
                for (FotaManager.IFotaReceiveCb cb : mFotaReceiveCb) {
                    cb.onFotaReceiveCb(infoId, info);
                }
            }
        }
    };

    public void enableGps() {
        run(s -> s.enableGps());
    }

    public void disableGps() {
        run(s -> s.disableGps());
    }

    public boolean isGpsEnable() {
        // Queries return their fallback when unbound or on failure: false here, -1 for signal
        // level, 0 for network type and an empty string for call state.
        return call(s -> s.isGpsEnable(), false);
    }

    public boolean isNetworkAvailable() {
        return call(s -> s.isNetworkAvailable(), false);
    }

    public int getSignalStrengthLevel() {
        return call(s -> s.getSignalStrengthLevel(), -1);
    }

    public int getNetworkType() {
        return call(s -> s.getNetworkType(), 0);
    }

    public void sendByteArrayCmd(int cmd, byte[] info) {
        run(s -> s.sendByteArrayCmd(cmd, info));
    }

    public void sendStringCmd(int cmd, String info) {
        run(s -> s.sendStringCmd(cmd, info));
    }

    public boolean isTboxConnected() {
        // Answers from the cached bind state, with no service call.
        return mConnectState;
    }

    public void startCall(String phoneNumber) {
        run(s -> s.startCall(phoneNumber));
    }

    public void endCall(int callId) {
        run(s -> s.endCall(callId));
    }

    public void acceptCall(int callId) {
        run(s -> s.acceptCall(callId));
    }

    public void sendDTMF(int callId, char ch) {
        run(s -> s.sendDTMF(callId, ch));
    }

    public void muteMic(boolean isMuted) {
        run(s -> s.muteMic(isMuted));
    }

    public void muteSpeaker(boolean isMuted) {
        run(s -> s.muteSpeaker(isMuted));
    }

    public void getMicMuteState() {
        run(s -> s.getMicMuteState());
    }

    public void getSpeakerMuteState() {
        run(s -> s.getSpeakerMuteState());
    }

    public String getCallState() {
        return call(s -> s.getCallState(), "");
    }

    public boolean registerGpsStateCallback(TboxManager.IGpsStateCb callback) {
        // Like the other register methods, this adds to the set whether or not the service is
        // bound, so callbacks registered before binding get events once it completes.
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

    public boolean registerTboxConnectStateCb(FotaManager.ITboxConnectStateCb callback) {
        // The callback learns the current state at once, before it is added. This happens even for
        // a duplicate, which add then rejects with false.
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

    public boolean registerSmartReceiveCb(SmartManager.ISmartReceiveCb callback) {
        // Replay the last saved message to the new listener
        if (mSmartMsg != null) {
            Log.d(TAG, "call saved 0x0304");
            // The replay goes out before add, so a duplicate registration also gets the saved
            // message again. arg1 carries the id, 0x0304.
            callback.onSmartReceive(mSmartMsg.arg1, (byte[])mSmartMsg.obj);
        }
        return mSmartReceiveCb.add(callback);
    }

    public boolean unregisterSmartReceiveCb(SmartManager.ISmartReceiveCb callback) {
        return mSmartReceiveCb.remove(callback);
    }

    /**
     * Only 3585 messages of exactly three bytes reach these callbacks.
     */
    public boolean registerMultiMediaCb(TboxManager.IMultiMediaCb callback) {
        return mMultiMediaReceiveCb.add(callback);
    }

    public boolean unregisterMultiMediaCb(TboxManager.IMultiMediaCb callback) {
        return mMultiMediaReceiveCb.remove(callback);
    }
}
