/*
 * Wraps the Bluetooth hands-free client and phonebook client profile proxies obtained from the
 * default adapter. bindBtService requests both proxies; profileListener stores them when they
 * connect, clears them when they disconnect, and reports hands-free connect and disconnect to the
 * optional ServiceConnectionCallback. mHfpListeners keeps per-device lists of OnHfpListener. One
 * shared mHeadsetClientCallback is registered with the headset client per device and fans SCO and
 * call-state events out to that device's listeners. Listener registration returns false until the
 * hands-free proxy has connected, so bindBtService must come first. isInCall queries current
 * calls, and two helpers report chip information by chip number 1 or 2.
 */
package com.welreria.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetClient;
import android.bluetooth.BluetoothHeadsetClientCall;
import android.bluetooth.BluetoothPbapClient;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.IBluetoothHeadsetClientCallback;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaxusBluetoothManager {
    private static final String TAG = "MaxusBluetoothManager";
    private static final boolean DBG = true;
    private Context mContext;
    private final Object mLock = new Object();
    private BluetoothAdapter mBtAdapter;
    private BluetoothHeadsetClient mBluetoothHeadsetClient;
    private BluetoothPbapClient mBluetoothPbapClient;
    /**
     * May be null; each use checks it first.
     */
    private final ServiceConnectionCallback mCallback;
    /**
     * This map is guarded by its own monitor. mLock guards mScoCallbackRegistered and the
     * registerCallback/unregisterCallback calls.
     */
    private final Map<BluetoothDevice, List<OnHfpListener>> mHfpListeners =  new HashMap<BluetoothDevice, List<OnHfpListener>>();
    /**
     * Set after a successful registerCallback. Cleared on hands-free disconnect, or when an
     * unregisterCallback succeeds.
     */
    private boolean mScoCallbackRegistered = false;

    /** Lifecycle listener */
    public static class ServiceConnectionCallback {
        /**
         * No-op defaults let callers override only the events they need.
         */
        public void onConnected() {
        }
        public void onDisconnected() {
        }
    }
    /** Receives HFP events */
    public interface OnHfpListener {
        public void onScoStateChanged(BluetoothDevice device, int prev, int post, boolean isWbs);
        public void onCallStateChanged(BluetoothDevice device, BluetoothHeadsetClientCall call);
    }
    public MaxusBluetoothManager(Context ctx, ServiceConnectionCallback callback) {
        Log.d(TAG, "construction");
        mContext = ctx;
        mCallback = callback;
        // The default adapter can be null on hardware without Bluetooth, so every adapter use
        // below is guarded.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** Binds to Bluetooth service */
    public void bindBtService() {
        Log.d(TAG, "bindBtService");

        if (mBtAdapter != null) {
            // Proxies arrive asynchronously in profileListener. Until then mBluetoothHeadsetClient
            // stays null, and registerHfpListener and isInCall return false.
            mBtAdapter.getProfileProxy(mContext, profileListener,
                    BluetoothProfile.HEADSET_CLIENT);
            mBtAdapter.getProfileProxy(mContext, profileListener,
                    BluetoothProfile.PBAP_CLIENT);
        }
    }

    /** Unbinds from Bluetooth service */
    public void unbindBtService() {
        Log.d(TAG, "unbindBtService");

        if (mBtAdapter != null) {
            // Only proxies that have connected are closed. The fields are not cleared here.
            if (mBluetoothHeadsetClient != null) {
                mBtAdapter.closeProfileProxy(BluetoothProfile.HEADSET_CLIENT,
                        mBluetoothHeadsetClient);
            }
            if (mBluetoothPbapClient != null) {
                mBtAdapter.closeProfileProxy(BluetoothProfile.PBAP_CLIENT,
                        mBluetoothPbapClient);
            }
        }
    }

    // Profile service connection listener
    private final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET_CLIENT) {
                Log.d(TAG, " connected to HFP client service *** ");
                mBluetoothHeadsetClient = (BluetoothHeadsetClient) proxy;
                if (mCallback != null) {
                    mCallback.onConnected();
                }
                // Re-registers the shared callback for every device that already has listeners,
                // for example after the service reconnects. Locks are taken as mHfpListeners then
                // mLock, the same order used in registerHfpListener and unregisterHfpListener.
                synchronized (mHfpListeners){
                    if(!mScoCallbackRegistered){
                        try{
                            synchronized (mLock) {
                                for(BluetoothDevice device: mHfpListeners.keySet()) { 
                                     // The registration is per device, not per listener, and the
                                     // return values are ignored here.
                                     mBluetoothHeadsetClient.registerCallback(device,
                                              mHeadsetClientCallback);
                                     }
                                     mScoCallbackRegistered = true;
                            }
                        }catch(Exception e) {
                            Log.e(TAG, "onServiceConnected registerHfpListener fail", e);
                        }  
                    }
                }
            } else if (profile == BluetoothProfile.PBAP_CLIENT) {
                Log.d(TAG, " connected to PBAP client service *** ");
                mBluetoothPbapClient = (BluetoothPbapClient) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET_CLIENT) {
                Log.d(TAG, " disconnected to HFP client service *** ");
                // The listener map survives the disconnect, so the next onServiceConnected
                // restores each device's registration.
                mBluetoothHeadsetClient = null;
                synchronized (mLock){
                    mScoCallbackRegistered = false;
                }
                if (mCallback != null) {
                    mCallback.onDisconnected();
                }
            } else if (profile == BluetoothProfile.PBAP_CLIENT) {
                Log.d(TAG, " disconnected to PBAP client service *** ");
                mBluetoothPbapClient = null;
            }
        }
    };

    // HFP headset client callback
    private final IBluetoothHeadsetClientCallback mHeadsetClientCallback = new IBluetoothHeadsetClientCallback.Stub() {
        @Override
        public void onBluetoothScoStateChange(BluetoothDevice device, int prevState, int newState,
                boolean isAudioWbs) {
            Log.d(TAG, " *** Receive HFP client SCO state *** " + "prevState = " + prevState
                    + " newState = " + newState + " isAudioWbs = " + isAudioWbs);
            // Notify all listeners of the callback
            synchronized (mHfpListeners) {
                // Events for devices without listeners are dropped.
                if (mHfpListeners.containsKey(device)) {
                    List<OnHfpListener> list = mHfpListeners.get(device);
                    for (OnHfpListener listener: list) {
                        listener.onScoStateChanged(device, prevState, newState, isAudioWbs);
                    }
                }
            }
        }

        @Override
        public void onBluetoothCallStateChange(BluetoothDevice device, BluetoothHeadsetClientCall bluetoothCall) {
			Log.d(TAG, " *** Receive HFP call state *** ");
            // The call state is read only for logging; a null bluetoothCall would throw here.
            int callState = bluetoothCall.getState();
            Log.d(TAG, " **** current bluetooth call state is *** " + callState);
            // Notify all listeners of the callback
            synchronized (mHfpListeners) {
                if (mHfpListeners.containsKey(device)) {
                    List<OnHfpListener> list = mHfpListeners.get(device);
                    for (OnHfpListener listener: list) {
                        listener.onCallStateChanged(device, bluetoothCall);
                    }
                }
            }
        }
    };

    // Adds an HFP listener
    public boolean registerHfpListener(BluetoothDevice device, OnHfpListener listener) {
        Log.d(TAG, "registerHfpListener()");

        // Returns false without side effects if the proxy is not connected or either argument is
        // null.
        if (null == mBluetoothHeadsetClient || device == null || listener == null) {
            return false;
        }

        boolean ret = false;
        synchronized (mHfpListeners) {
            List<OnHfpListener> listenerList = mHfpListeners.get(device);
            if(listenerList == null) {
                listenerList = new ArrayList<OnHfpListener>();
                mHfpListeners.put(device, listenerList);
            }else if (listenerList.contains(listener)) { 
                Log.d(TAG,"Already registered this callback for the device");
                // Re-registering the same listener is reported as success without a second remote
                // call.
                return true;
            }
            listenerList.add(listener);
            try {
                synchronized (mLock) {
                  // Called for every new listener, even when the device already has a registration
                  // from another listener.
                  ret = mBluetoothHeadsetClient.registerCallback(device,
                              mHeadsetClientCallback);
                  mScoCallbackRegistered = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "registerHfpListener fail", e); 
            }finally{
                 // Rolls back on failure or an exception. For example, if the first listener for a
                 // device gets false from registerCallback, its list becomes empty, the device
                 // entry is removed and false is returned.
                 if(!ret) {
                     listenerList.remove(listener);
                     if(listenerList.isEmpty()){
                         mHfpListeners.remove(device);
                     }
                 }
            }
            return ret;
        }
    }

    // Removes an HFP listener
    public boolean unregisterHfpListener(BluetoothDevice device, OnHfpListener listener) {
        Log.d(TAG, "unregisterHfpListener()");

        // Same precondition as registration: without a connected proxy, nothing is removed
        // locally.
        if (null == mBluetoothHeadsetClient || device == null || listener == null) {
            return false;
        }
        synchronized (mHfpListeners) {
            if (!mHfpListeners.containsKey(device)) {
                Log.d(TAG, "device was not registered");
                return false;
            }
            // A listener not in the list is ignored. The method still returns true if other
            // listeners remain for the device.
            mHfpListeners.get(device).remove(listener);
            if(mHfpListeners.get(device).isEmpty()){
                // The local entry is removed before the remote call, so even when
                // unregisterCallback fails or throws, the device is no longer tracked here.
                mHfpListeners.remove(device);
                try {
                    boolean ret;
                    synchronized (mLock) {
                        ret = mBluetoothHeadsetClient.unregisterCallback(device,
                                mHeadsetClientCallback);
                        if(ret){
                            mScoCallbackRegistered = false;
                        }
                    }
                    return ret;
                } catch (Exception e) {
                    Log.e(TAG, "unregisterMetadataListener fail", e); 
                }
                return false;
            }else{
                return true;
            }
        }
    }

    /**
     * True if any connected device reports at least one current call. False when the proxy is not
     * connected or no device is connected.
     */
    public boolean isInCall() {
		Log.d(TAG," isInCall ");
        if (mBluetoothHeadsetClient != null) {
      	    List<BluetoothDevice> connectedDevs = mBluetoothHeadsetClient.getConnectedDevices();
      	    if (connectedDevs.size() > 0) {
             	for (BluetoothDevice dev : connectedDevs) {
                    List<BluetoothHeadsetClientCall> currentCalls
                              = mBluetoothHeadsetClient.getCurrentCalls(dev);
                    if (currentCalls.size() > 0) {
                 	    return true;
                    }
                }
            }
            return false;
        }else {
            return false;
        }
    }
    /**
     * Chip numbers 1 and 2 map to fixed model strings; any other number yields "error input"
     * instead of throwing.
     */
    public String getBTControllerChipModel(int btChipNumber) {
		String controller = "";
		if (btChipNumber == 1) {
			controller = "nFore 2702";
		}
		else if (btChipNumber == 2) {
			controller = "WCN3980";
		}
		else {
			controller = "error input";
		}

		return controller;
	}

	// get bt1\bt2 controller spec version
	public String getBTCoreSpecVersion(int btChipNumber) {
		String version = "";
		if (btChipNumber == 1) {
			version = SystemProperties.get("persist.bluetooth1.bt_core_version", "");
		}
		else if (btChipNumber == 2) {
			version = SystemProperties.get("persist.bluetooth2.bt_core_version", "");
		}
		else {
			version = "error input";
		}

		return version;
	}
}
