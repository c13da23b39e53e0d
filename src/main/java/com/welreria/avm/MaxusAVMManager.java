/*
 * Provides one shared client for the binder service registered as "avm_service": it looks the
 * service up through ServiceManager, wraps it as IAVMManager and forwards getCameraType,
 * getAVMState and enterAVM. Each of these returns -1 when not connected or when the call throws.
 * connectService runs under sLock. When the lookup fails, it posts MSG_CONNECT_NG and queues
 * MSG_RECONNECT 1000 ms later on ConnectHandler, which loops until the service appears. On
 * success, MSG_CONNECT_OK notifies connect listeners and calls checkAvmStateCallBack, which
 * registers one remote callback on behalf of all state listeners. When the binder dies, binderDied
 * sends -1 to the state listeners, clears the connection fields and reconnects.
 */
package com.welreria.avm;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ServiceManager;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class is its own death recipient, so linkToDeath in connectService routes the service's
 * death to binderDied.
 */
public class MaxusAVMManager implements IBinder.DeathRecipient{
	private static final String TAG="MaxusAVMManager";
	/**
	 * Returned by every getter on failure, and delivered to state listeners when the binder dies.
	 */
	private static final int ERROR=-1;
	private static final String SERVICE_NAME = "avm_service";
	/**
	 * Message codes handled by ConnectHandler: a retry request, and success or failure notices for
	 * connect listeners.
	 */
	private static final int MSG_RECONNECT = 100;
	private static final int MSG_CONNECT_OK = 101;
	private static final int MSG_CONNECT_NG = 102;
	private Context mContext;
	private IAVMManager mService;
	private IBinder mBinder;
	private ConnectHandler mConnectHandler;

	// Ensure only have one object
	private static MaxusAVMManager mMaxusAVMManager;
	/**
	 * Guards singleton creation and the connect and death transitions. Java monitors are
	 * reentrant, so binderDied can call connectService while already holding it.
	 */
	private static Object sLock = new Object();
	/**
	 * The single stub registered with the service for all state listeners; null means none is
	 * currently registered.
	 */
	private OnStatusChangeListener mAvmStateCallback;
	/**
	 * Static copy-on-write lists, so the for-each loops over them never see a concurrent
	 * modification while listeners are added or removed.
	 */
	private static CopyOnWriteArrayList<OnAVMStateListener> sAvmStateListeners = new CopyOnWriteArrayList<OnAVMStateListener>();
	private static CopyOnWriteArrayList<OnAVMConnectListener> sConnectListeners = new CopyOnWriteArrayList<OnAVMConnectListener>();
	/**
	 * True only between a successful linkToDeath and binderDied, or a failed connect attempt.
	 */
	private boolean mHasConnected;
	/**
	 * Posts state callbacks to the main thread, whichever binder thread delivered them.
	 */
	private Handler mCallbackHandler = new Handler(Looper.getMainLooper());

	

	
	/**
	 * The constructor connects at once. If the service is absent, the retry loop starts from here.
	 */
	private MaxusAVMManager(Context context) {
		mContext = context;
		mHasConnected = false;
		mConnectHandler = new ConnectHandler(Looper.getMainLooper());
		connectService();
	}
	
	/**
	 * Only the first caller's context is kept. If construction throws, the exception is logged and
	 * null is returned, and the next call tries construction again.
	 */
	public static MaxusAVMManager getInstance(Context context) {
		synchronized (sLock) {
			if (mMaxusAVMManager == null) {
				try{
					mMaxusAVMManager = new MaxusAVMManager(context);
				}catch(Exception e) {
					Log.i(TAG,"Init MaxusAVMManager error : " + e.getMessage());
				}
			}
			return mMaxusAVMManager;
		}
	}

	private void connectService() {
		synchronized (sLock) {

			Log.i(TAG, "start connect avm_service:" + mHasConnected);
			// Skips the lookup when already connected, so repeated retry messages or getter calls
			// are harmless once linked.
			if(hasConnected()) {
				return;
			}
			mBinder = ServiceManager.getService(SERVICE_NAME);
			if (mBinder != null) {
				try {
					Log.i(TAG, "get avm_service ok: service has connected");
					// linkToDeath runs before the connection is marked, so a service that dies
					// afterwards always reaches binderDied. If it throws, the catch sends
					// MSG_CONNECT_NG without scheduling a retry.
					mBinder.linkToDeath(this, 0);
					mService = IAVMManager.Stub.asInterface(mBinder);
					// Drops any queued retry, so a pending MSG_RECONNECT does not trigger another
					// lookup after success.
					mConnectHandler.removeMessages(MSG_RECONNECT);
					mHasConnected = true;
					mConnectHandler.sendEmptyMessage(MSG_CONNECT_OK);
					Log.i(TAG, "connectService done");
				} catch (Exception e) {
					mConnectHandler.sendEmptyMessage(MSG_CONNECT_NG);
					mHasConnected = false;
					Log.e(TAG, "connectService fail: RemoteException");
					e.printStackTrace();
				}
				return;
				
			} else {
				Log.i(TAG, "get avm_service fail: service has not start, so get it later(1000ms)");
				mConnectHandler.sendEmptyMessage(MSG_CONNECT_NG);
				// Each failed attempt reports false to connect listeners, so while the service is
				// absent a listener hears false about once per second.
				mConnectHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);	
				mHasConnected = false;
			}

		}
	}

	@Override
	public void binderDied() {
		synchronized (sLock) {
			Log.w(TAG, "binder died");
			mCallbackHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (sAvmStateListeners) {
						Log.w(TAG, "onAvmStateChanged: state=" + ERROR + ", listenerNum=" + sAvmStateListeners.size());
						for (OnAVMStateListener listener : sAvmStateListeners) {
							listener.OnAVMStateChanged(ERROR);
						}
					}
				}
			});
			mService = null;
			mBinder = null;
			mAvmStateCallback =null;
			mHasConnected = false;
			// If the service has not restarted yet, this falls into the 1000 ms retry loop.
			connectService();
		}
	}

	/**
     * This interface is used with {@link #registerListenerCallBack}:
     * register it with the AVMManager
     * instance when you are interested in Avm state change.
     */
	public interface OnAVMStateListener {
		/**
         * Called when the AVM state changes.
         * @param state the new AVM state, -1 when the service died
         */
        public void OnAVMStateChanged(int state);
    }
     
    /**
     * to register one listener for avmstate
     */
    public void registerListenerCallBack(OnAVMStateListener listener) {
		if(listener == null) {
			Log.e(TAG, "registerAvmStateListener fail: illegal parameter!");
			return;
		}
        // Duplicates are rejected, so each listener receives each state once.
        if (sAvmStateListeners.contains(listener)) {
			Log.w(TAG, "registerAvmStateListener ignore: already registered");
			return;
        }
		synchronized (sAvmStateListeners) {
			Log.i(TAG, "registerAvmStateListener: " + listener);
			sAvmStateListeners.add(listener);
			// Syncs the remote registration. For example, the first listener added while
			// connected, with no stub held, causes a new stub to be registered.
			checkAvmStateCallBack();
		}
    }
     
    /**
     * to unregister one listener for avmstate
     */
    public void unRegisterListenerCallBack(OnAVMStateListener listener) {
		Log.i(TAG, "unRegisterAvmStateListener");
		if(listener == null) {
			Log.e(TAG, "unRegisterAvmStateListener fail: illegal parameter (listener = null)!");
			return;
		}
        if (!sAvmStateListeners.contains(listener)) {
			Log.w(TAG, "unRegisterAvmStateListener ignore: already unRegistered");
			return;
        }
		synchronized (sAvmStateListeners) {
			Log.i(TAG, "unRegisterAvmStateListener: " + listener);
			sAvmStateListeners.remove(listener);
			// Removing the last listener while a stub is held unregisters that stub from the
			// service.
			checkAvmStateCallBack();
		}
    }

	public interface OnAVMConnectListener {
        void onAVMServiceConnected(boolean isConnected);
    }

	/**
	 * Registering does not replay the current connection state; listeners only hear later
	 * MSG_CONNECT_OK or MSG_CONNECT_NG messages, and hasConnected gives the present state.
	 */
	public void registerConnectListeners(OnAVMConnectListener listener) {
		if(listener == null) {
			Log.e(TAG, "registerConnectListeners fail: illegal parameter!");
			return;
		}
        if (sConnectListeners.contains(listener)) {
			Log.w(TAG, "registerConnectListeners ignore: already registered");
			return;
        }
		synchronized (sConnectListeners) {
			Log.i(TAG, "registerConnectListeners: " + listener);
			sConnectListeners.add(listener);
		}
    }

	public void unRegisterConnectListeners(OnAVMConnectListener listener) {
		if(listener == null) {
			Log.e(TAG, "unRegisterConnectListeners fail: illegal parameter (listener = null)!");
			return;
		}
        if (!sConnectListeners.contains(listener)) {
			Log.i(TAG, "unRegisterConnectListeners ignore: already unRegistered");
			return;
        }
		synchronized (sConnectListeners) {
			Log.i(TAG, "unRegisterConnectListeners: " + listener);
			sConnectListeners.remove(listener);
		}
    }

	private class ConnectHandler extends Handler {
        public ConnectHandler(Looper looper) {
            super(looper);
        }
		public void handleMessage(Message msg) {
			switch(msg.what) {
                case MSG_RECONNECT:
                    connectService();
                break;
                case MSG_CONNECT_OK:
					synchronized (sConnectListeners) {
						for (OnAVMConnectListener listener : sConnectListeners) {
							listener.onAVMServiceConnected(true);
						}
					}
                    // Listeners registered before the service came up get their remote callback
                    // registered here.
                    checkAvmStateCallBack();
                break;
                case MSG_CONNECT_NG:
                	synchronized (sConnectListeners) {
						for (OnAVMConnectListener listener : sConnectListeners) {
							listener.onAVMServiceConnected(false);
						}
                    }
                break;
                default:
                break;
            }
		}
    }

	/**
     * To receive callback from AVM service, when change state.
     */
	private  class OnStatusChangeListener extends IAVMCallback.Stub{
        /**
         * Called by the service on a binder thread; status is captured as final and delivered on
         * the main thread.
         */
        public void onStatusChangeCallBack(final int status){
			mCallbackHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (sAvmStateListeners) {
						Log.i(TAG, "onListenAvmStateChanged: state=" + status + ", listenerNum=" + sAvmStateListeners.size());
						for (OnAVMStateListener listener : sAvmStateListeners) {
							listener.OnAVMStateChanged(status);
						}
					}
				}
			});
        }   
   }

   public boolean hasConnected() {
	   	return mHasConnected;
	}

	private void checkAvmStateCallBack() {
   		try {
			// When not connected, it only starts a connect attempt. A later success reaches this
			// method again through MSG_CONNECT_OK.
			if (!hasConnected()) {
				Log.e(TAG, "AVMService is null, try connect service");
				connectService();
			}
			else {
				// The stub is unregistered only when no local listeners remain. Otherwise a new
				// stub is registered whenever none is held.
				if(sAvmStateListeners.isEmpty() && mAvmStateCallback != null) {
					Log.i(TAG, "unRegisterAvmStateCallBack");
					mService.unRegisterCallback(mAvmStateCallback);
					mAvmStateCallback = null;
				} else if(mAvmStateCallback == null) {
					Log.i(TAG, "registerAvmStateCallBack");
					mAvmStateCallback = new OnStatusChangeListener();
					mService.registerCallback(mAvmStateCallback);
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
    }
	   
	/**
	 * To get the Camera Type.
	 */
	public int getCameraType() { 
		Log.i(TAG, "getCameraType");
		
		try {
		  // The getters share a pattern: return the service's value when connected, otherwise
		  // start a connect attempt and return -1 at once.
		  if(hasConnected()) {
			  return mService.getCameraType();
		  }else {
			  Log.e(TAG, "getCameraType fail: IpkService is null, try connect service");
			  connectService();
			  return ERROR;
		  }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ERROR;
	}

	/**
	 * To get the status of AVM.
	 */
	public int getAVMState() { 
		Log.i(TAG, "getAVMState");
		try {

			if(hasConnected()) {
			  return mService.getAVMState();
		  }else{
			  Log.e(TAG, "getAVMState fail: IpkService is null, try connect service");
			  connectService();
			  return ERROR;
		  	}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ERROR;
	}

	/**
	 * To enter AVM.
	 */
	public int enterAVM(int avmType) { 
		Log.i(TAG, "enterAVM:" + mService);
		try {
		  if(hasConnected()) {
			  // avmType is passed to the service unchanged, and the service's return value is
			  // returned as is.
			  return mService.enterAVM(avmType);
		  }else{
			  Log.e(TAG, "enterAVM fail: AVMService is null, try connect service");
			  connectService();
			  return ERROR;
		  	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ERROR;
	}
}
