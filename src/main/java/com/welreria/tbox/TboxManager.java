/*
 * Gives one shared entry point for network status, GPS control, byte-array commands and callback
 * registration, all backed by a TboxAdapter. getInstance must be called first: it builds the only
 * instance and attaches the adapter. Every other method forwards to that adapter and returns its
 * result unchanged. Callers implement the nested callback interfaces and pass them through the
 * register and unregister pairs.
 */
package com.welreria.tbox;

import android.content.Context;

public class TboxManager {
    private static final String TAG = TboxManager.class.getSimpleName();

    public interface INetworkCb {
        void onNetworkStateChanged(boolean isConnected);
        void onNetworkTypeChanged(int type);
        void onSignalStrengthChanged(int level);
    }

    public interface IGpsStateCb {
        void onGpsStateCb(boolean enabled);
    }

    public interface ITimeChangeCb {
        void onTboxTimeChanged(long time, int ext);
    }

    public interface IFileRequestCb {
        void onUploadFile(byte[] data);
    }

    public interface ISessionKeyCb {
        void onSessionKey(byte[] data);
    }

    public interface IMultiMediaCb {
        void onMultiMediaReceive(byte index, byte result_msg_id, byte result);
    }

    private Context mContext;
    /**
     * Shared instance; null until the first getInstance call.
     */
    private static TboxManager sInstance = null;
    /**
     * Assigned in getInstance just after construction rather than in the constructor; every public
     * method dereferences it.
     */
    private TboxAdapter mAdapter;
    private TboxManager(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance lazily on the first call, storing that call's context and fetching the
     * adapter for it; later calls return the same object and ignore their context argument.
     */
    public static TboxManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TboxManager(context);
            sInstance.mAdapter = TboxAdapter.getAdapter(context);
        }
        return sInstance;
    }

    public boolean isNetworkAvailable() {
        return mAdapter.isNetworkAvailable();
    }

    public int getSignalStrengthLevel() {
        return mAdapter.getSignalStrengthLevel();
    }

    public int getNetworkType() {
        return mAdapter.getNetworkType();
    }

    public void enableGps() {
        mAdapter.enableGps();
    }
    public void disableGps() {
        mAdapter.disableGps();
    }

    public boolean isGpsEnable() {
        return mAdapter.isGpsEnable();
    }

    public void requestSessionKey() {
        mAdapter.sendByteArrayCmd(18, null);
    }

    /**
     * Passes the caller's request bytes on as command 17 without copying or checking them, so a
     * null req reaches the adapter as null.
     */
    public void requestUploadFile(byte[] req) {
        mAdapter.sendByteArrayCmd(17, req);
    }

    /**
     * Packs the three arguments, in order, into a 3-byte payload sent as command 3585; this is the
     * same triple that IMultiMediaCb.onMultiMediaReceive takes.
     */
    public void sendMultiMediaCmd(byte index, byte result_msg_id, byte result) {
        byte[] array = new byte[3];
        array[0] = index;
        array[1] = result_msg_id;
        array[2] = result;
        mAdapter.sendByteArrayCmd(3585, array);
    }

    public boolean registerGpsStateCallback(IGpsStateCb callback) {
        return mAdapter.registerGpsStateCallback(callback);
    }

    public boolean unregisterGpsStateCallback(IGpsStateCb callback) {
        return mAdapter.unregisterGpsStateCallback(callback);
    }

    public boolean registerNetworkCb(INetworkCb callback) {
        return mAdapter.registerNetworkCb(callback);
    }

    public boolean unregisterNetworkCb(INetworkCb callback) {
        return mAdapter.unregisterNetworkCb(callback);
    }

    public boolean registerTimeChangeCb(ITimeChangeCb callback) {
        return mAdapter.registerTimeChangeCb(callback);
    }

    /**
     * Counterpart of registerTimeChangeCb despite the different name; it calls the adapter's
     * unregisterTimeChangeCb.
     */
    public boolean unregisterTboxTimeCb(ITimeChangeCb callback) {
        return mAdapter.unregisterTimeChangeCb(callback);
    }

    public boolean registerFileRequestCb(IFileRequestCb callback) {
        return mAdapter.registerFileRequestCb(callback);
    }

    public boolean unregisterFileRequestCb(IFileRequestCb callback) {
        return mAdapter.unregisterFileRequestCb(callback);
    }

    public boolean registerSessionKeyCb(ISessionKeyCb callback) {
        return mAdapter.registerSessionKeyCb(callback);
    }

    public boolean unregisterSessionKeyCb(ISessionKeyCb callback) {
        return mAdapter.unregisterSessionKeyCb(callback);
    }

    public boolean registerMultiMediaCb(IMultiMediaCb callback) {
        return mAdapter.registerMultiMediaCb(callback);
    }

    public boolean unregisterMultiMediaCb(IMultiMediaCb callback) {
        return mAdapter.unregisterMultiMediaCb(callback);
    }
}
