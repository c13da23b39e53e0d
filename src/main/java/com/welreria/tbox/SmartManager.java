/*
 * Facade over the shared TboxAdapter for one message kind. sendSmartCmd sends byte arrays down the
 * same path as FotaManager.sendByteArrayCmd, and receivers get the adapter's 0x0304 info messages.
 */
package com.welreria.tbox;

import android.content.Context;

public class SmartManager {
    private static final String TAG = SmartManager.class.getSimpleName();

    private Context mContext;
    private static SmartManager sInstance = null;
    private TboxAdapter mAdapter;

    public interface ISmartReceiveCb {
        public void onSmartReceive(int infoId, byte[] info);
    }

    public static SmartManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SmartManager(context);
            sInstance.mAdapter = TboxAdapter.getAdapter(context);
        }
        return sInstance;
    }

    private SmartManager(Context context) {
        mContext = context;
    }

    public void sendSmartCmd(int infoId, byte[] info) {
        mAdapter.sendByteArrayCmd(infoId, info);
    }

    /**
     * If a 0x0304 message has arrived earlier, the adapter replays it to this callback before
     * adding it.
     */
    public boolean registerSmartReceiveCb(ISmartReceiveCb callback) {
        return mAdapter.registerSmartReceiveCb(callback);
    }

    public boolean unregisterSmartReceiveCb(ISmartReceiveCb callback) {
        return mAdapter.unregisterSmartReceiveCb(callback);
    }
}
