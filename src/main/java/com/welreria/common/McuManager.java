package com.welreria.common;

import java.util.HashMap;

/**
 * Single shared instance that keeps listeners per opcode and sub-opcode.
 */
public class McuManager {
    private static final String TAG = "McuManager";
    private static final boolean DBG = true;
    private static final int mPid = android.os.Process.myPid();
    private final Object mLock = new Object();
    /**
     * As an unsigned byte this is 0xFF.
     */
    public static final byte INVALID_SUBOPECODE = -1;
    private static McuManager mInstance;
    /**
     * Maps opcode to a map from sub-opcode to listener, so each opcode and sub-opcode pair holds
     * at most one listener.
     */
    private final HashMap<Integer,HashMap<Byte, OnRpcListener>> mCallback = new HashMap<>();
    /**
     * get McuManager instance
     */
    public static synchronized McuManager getInstance(){
        if (mInstance == null) {
            // Created on the first call that finds no instance. Calls after that return the stored
            // object.
            mInstance = new McuManager();
        }
        return mInstance;
    }

    /**
     * send data to mcu based on the opecode
     * @param opeCode
     * @param value
     * @return the operate result
     */
    public boolean sendMessage(int opeCode, byte[] value) {
        // Always returns false, so callers must treat false as a possible result.
        return false;
    }

    /**
     * get the result of certain operator from mcu.
     * @param opeCode
     * @param value
     * @return the result of an opecode
     */
    public byte[] getMessage(int opeCode, byte[] value) {
        // Always returns null, so callers must handle a null reply.
        return null;
    }

    /**
     * register callback to McuManager
     * @param opecode, subopecode, listener
     */
    public void registerListener(int opeCode, byte subOpeCode, OnRpcListener listener) {}

    /**
     * unregister callback
     * @param opecode, subopecode, listener
     */
    public void unregisterListener(int opeCode, byte subOpeCode, OnRpcListener listener) {}

    /**
     * set message to mcu based on CarProperty
     */
    public <E> boolean setProperty(int propertyId, int area, E value) {
        // Always returns false.
        return false;
    }

    /**
     * register an OnRpcListener method to McuManager; when the mcu
     * has responded to the message we have sent,
     * the OnRpcListener will be called.
     */
    public interface OnRpcListener {
        /**
         * called after app can get the result of message sent to mcu
         */
        void onCallback(int OpeCode, byte[] value);
    }
}
