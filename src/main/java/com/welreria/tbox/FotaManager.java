/*
 * Facade over the shared TboxAdapter singleton for the FOTA side. Commands go out as byte arrays
 * or strings tagged with an info id. The two callback types are registered with the adapter, which
 * delivers incoming info messages and the adapter's bind state to them. Apart from the Context, it
 * holds only the adapter.
 */
package com.welreria.tbox;

import android.content.Context;

public class FotaManager {
    private static final String TAG = FotaManager.class.getSimpleName();

    private Context mContext;
    private static FotaManager sInstance = null;
    private TboxAdapter mAdapter;

    public interface ITboxConnectStateCb {
        public void onTboxConnectStateCb(boolean isConnected);
    }

    public interface IFotaReceiveCb {
        public void onFotaReceiveCb(int infoId, byte[] info);
    }

    public static FotaManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FotaManager(context);
            sInstance.mAdapter = TboxAdapter.getAdapter(context);
        }
        return sInstance;
    }

    private FotaManager(Context context) {
        mContext = context;
    }

    public void sendByteArrayCmd(int infoId, byte[] info) {
        mAdapter.sendByteArrayCmd(infoId, info);
    }

    public void sendStringCmd(int infoId, String info) {
        mAdapter.sendStringCmd(infoId, info);
    }

    /**
     * Reads the adapter's cached bind state and makes no round trip. It is false until the
     * adapter's onServiceConnected has run.
     */
    public boolean isTboxConnected() {
        return mAdapter.isTboxConnected();
    }

    public boolean registerFotaReceiveCb(IFotaReceiveCb callback) {
        return mAdapter.registerFotaReceiveCb(callback);
    }

    public boolean unregisterFotaReceiveCb(IFotaReceiveCb callback) {
        return mAdapter.unregisterFotaReceiveCb(callback);
    }

    /**
     * The adapter calls the callback once with the current state before adding it.
     */
    public boolean registerTboxConnectStateCb(ITboxConnectStateCb callback) {
        return mAdapter.registerTboxConnectStateCb(callback);
    }

    public boolean unregisterTboxConnectStateCb(ITboxConnectStateCb callback) {
        return mAdapter.unregisterTboxConnectStateCb(callback);
    }
}
