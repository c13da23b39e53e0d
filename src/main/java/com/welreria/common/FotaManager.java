package com.welreria.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.welreria.server.IFota;
import com.welreria.server.IFotaCallback;

import java.util.HashMap;

/**
 * Keeps one FOTA listener per package name and defines the command, status and event codes that
 * the listener callbacks carry.
 */
public class FotaManager {

    private String TAG ="FotaManager";
	private static onFotaLinstener mFotaListener;
	private final Object mLock = new Object();
	/**
	 * Only touched inside synchronized (mLock). It maps a package name to its single listener, so
	 * each package has at most one listener.
	 */
	private final HashMap<String, onFotaLinstener> mFotaListenerMap = new HashMap<String, onFotaLinstener>();
	private ServiceConnection mConnection = null;
	private Context mContext;
	private IFota mService;
	/** request from AVN */
	public static final int CMD_AVN2TBOX_REQUEST = 2048;
	/** TBOX start download */
	public static final int CMD_TBOX2AVN_START_DOWNLOAD = 2049;
	/** AVN notify TBOX download progress */
	public static final int CMD_AVN2TBOX_DOWNLOAD_PROGRESS = 2050;
	/** TBOX sync download process */
	public static final int CMD_TBOX2AVN_SYNC_DOWNLOAD_PROCESS = 2051;
	/** TBOX update remind */
	public static final int CMD_TBOX2AVN_SHOW_UPDATE_REMIND = 2052;
	/** TBOX request update */
	public static final int CMD_TBOX2AVN_REQUEST_UPDATE = 2053;
	/** TBOX start update */
	public static final int CMD_TBOX2AVN_START_UPDATE = 2054;
	/** AVN report upgrading result */
	public static final int CMD_AVN2TBOX_REPORT_UPGRADE_RESULT = 2055;
	/** TBOX sync upgrading result */
	public static final int CMD_TBOX2AVN_SYNC_UPGRADE_RESULT = 2056;
	/** TBOX request version */
	public static final int CMD_TBOX2AVN_REQUEST_VERSION = 2057;
	/** show TBOX version */
	public static final int CMD_TBOX2AVN_SHOW_TBOX_VERSION = 2058;
	/** TBOX sync operation state with AVN */
	public static final int CMD_TBOX2AVN_SYNC_OPERATION_STATE = 2059;
	/** TBOX send condition state to AVN */
	public static final int CMD_TBOX2AVN_CONDITION_STATE = 2060;
	/** AVN send upgrade progress */
	public static final int CMD_AVN2TBOX_UPDAGE_PROGRESS = 2061;
	/** TBOX sync total upgrade progress */
	public static final int CMD_TBOX2AVN_TOTAL_UPGRADE_PROGRESS = 2062;
	/** TBOX send upgrade info */
	public static final int CMD_TBOX2AVN_UPGRADE_INFO = 2063;
	/** AVN request upgrade time */
	public static final int CMD_AVN2TBOX_UPGRADE_TIME = 2064;
	/** TBOX stop upgrade */
	public static final int CMD_TBOX2AVN_STOP_UPGARE = 2065;
	/** AVN request TBOX token */
	public static final int CMD_AVN2TBOX_REQUEST_TOKEN = 2066;
	/** TBOX show safety ECU */
	public static final int CMD_TBOX2AVN_SHOW_SAFETY_ECU = 2067;
	/** TBOX request backup package */
	public static final int CMD_TBOX2AVN_REQUEST_BACKUP_PACKAGE = 2068;
	/** TBOX show upgrade page */
	public static final int CMD_TBOX2AVN_SHOW_UPGRADE_PAGE = 2069;
	
	/**start connection_TSP*/
	public final static int start_connection_TSP = 1;
	/** request new version*/
	public final static int request_NewVersion = 2;
	/**request the current version*/
	public final static int request_curVersion = 3;
	/**request download*/
	public final static int request_download = 4;
	/**request upgrade*/
	public final static int request_Upgrade = 5;
	
    /**
     * FOTA status codes use the 100 range. 111 has no name here, so a received 111 matches none of
     * these constants.
     */
    public final static int FOTA_CONNECT_SUCCESS = 100;
    public final static int FOTA_CONNECT_FAILED = 101;
    public final static int FOTA_REGIST_SUCCESS = 102;
    public final static int FOTA_REGIST_FAILED = 103;
    public final static int FOTA_LOGIN_SUCESS = 104;
    public final static int FOTA_LOGIN_FAILED = 105;
    public final static int FOTA_LOGOUT_SUCESS = 106;
    public final static int FOTA_LOGOUT_FAILED = 107;
    public final static int FOTA_REQUEST_SUCESS = 108;
    public final static int FOTA_REQUEST_FAILED = 109;
    public final static int FOTA_DOWNLOAD_FINISHED = 110;
    public final static int FOTA_UPGRADING = 112;
    public final static int UPGRADE_FINISHED = 113;
    public final static int GET_UPGRADE_RESULT = 114;
    public final static int FOTA_UPGRADE_INFO_DETAIL = 115;
    
	/**
	 * Download status codes use the 200 range. 204 has no name here.
	 */
	public final static int DOWNLOAD_CONNECT_SUCCESS = 200;
	public final static int DOWNLOAD_CONNECT_FAILED = 201;
    public final static int DOWNLOAD_IS_EXISTED = 202;
    public final static int DOWNLOAD_IS_NOT_EXIST = 203;
    public final static int DOWNLOAD_PROCESS = 205;
    public final static int DOWNLOAD_FINISHED = 206;
    public final static int DOWNLOAD_FAILED = 207;
	
			
    /**
     * These step values 0 to 4 overlap numerically with start_connection_TSP to request_Upgrade (1
     * to 5). A bare int does not show which set it comes from, so keep the two sets apart by
     * context.
     */
    public final static int REQUEST_CERITYFICATE = 0;
    public final static int LOGIN_SERVER = 1;
    public final static int REQUEST_VERSION = 2;
    public final static int DOWNLOAD_UPGRADE_PACKAGE = 3;
    public final static int UPGRADE_INFO = 4;
	
    /**Below definitions is FOTA for TSP server events, like upload and download */
	public final static int TSP_FOTA_REQUEST_VERSION              = 300;
	/**
	 * TSP events use the 300 range. Only 300 and 303 to 316 are named, so 301 and 302 match
	 * nothing here.
	 */
	public final static int TSP_FOTA_REPORT_VERSION_SUCCESS       = 303;
	public final static int TSP_FOTA_REPORT_VERSION_FAILED        = 304;
	public final static int TSP_FOTA_START_DOWNLOAD_FILE          = 305;
	public final static int TSP_FOTA_OPERATION_STATE              = 306;
	public final static int TSP_FOTA_UPLOAD_PORGRESS_SUCCESS      = 307;
	public final static int TSP_FOTA_UPLOAD_PORGRESS_FAILED       = 308;
	public final static int TSP_FOTA_UPLOAD_RESULT_SUCCESS        = 309;
	public final static int TSP_FOTA_UPLOAD_RESULT_FAILED         = 310;
	public final static int TSP_FOTA_SYNC_DOWNLOAD_PROCESS        = 311;
	public final static int TSP_FOTA_UPGRADE_INFO                 = 312;
	public final static int TSP_FOTA_START_UPDATE                 = 313;
	public final static int TSP_FOTA_SYNC_UPGRADE_PROGRESS        = 314;
	public final static int TSP_FOTA_UPGRADE_RESULT_FAILED        = 315;
	public final static int TSP_FOTA_UPGRADE_RESULT_SUCCESS       = 316;

	/**
	 * Callback contract for registered packages. Each cmdID is one of the CMD_ values and each
	 * status is one of the FOTA_ or DOWNLOAD_ codes above.
	 */
	public interface onFotaLinstener {
		public void onDownloadCb(int cmdID, String appid, int status,
				int download_progress, int total_progress);

		public void onUpgradeCb(int cmdID, String appid, int status,
				int upgrade_progress, int total_progress);

		public void onRequestCb(int cmdID, String appid, String data,
				String extra);

		/**
		 * 
		 * @param cmdID  (see upper CMD_XXX)
		 * @param status (see FOTA_XXX_XXX)
		 */
		public void onUpgradeResultCb(int cmdID, int status, String appid, String data,
				String extra);

		/**
		 * 
		 * @param cmdID (see upper CMD_XXX)
		 * @param ret   (see upper XXXX_XXXX)
		 */
		public void onResponseMessageCb(int cmdID, int ret, String appid, String data,
				String extra);
	}

	public void createConnect(Context context, ServiceConnection conn) {

		// context must be non-null. getPackageName runs before anything is stored, so a null
		// context throws and leaves the previous connection and context in place.
		Log.d(TAG, "create Connect getPackageName : " + context.getPackageName());
		
		// Each call replaces the stored connection and context from any earlier call.
		mConnection = conn;
		mContext = context;
		
		 Intent intent = new Intent("com.welreria.server.IFota");
         intent.setPackage("com.saic.fotaService");
		context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Keeps the service while bound, hands it the callback under this package and passes the
	 * connect and disconnect on to the caller's connection.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IFota.Stub.asInterface(service);
			run(s -> s.registerCallback(mFotaCallback, mContext.getPackageName()));
			if (mConnection != null) {
				mConnection.onServiceConnected(name, service);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
			if (mConnection != null) {
				mConnection.onServiceDisconnected(name);
			}
		}
	};

	/**
	 * Each event goes to the listener registered under its appid, if any.
	 */
	private final IFotaCallback mFotaCallback = new IFotaCallback.Stub() {
		@Override
		public void onDownloadCb(int cmdID, String appid, int status, int download_progress, int total_progress) {
			onFotaLinstener listener = listenerOf(appid);
			if (listener != null) {
				listener.onDownloadCb(cmdID, appid, status, download_progress, total_progress);
			}
		}

		@Override
		public void onUpgradeCb(int cmdID, String appid, int status, int upgrade_progress, int total_progress) {
			onFotaLinstener listener = listenerOf(appid);
			if (listener != null) {
				listener.onUpgradeCb(cmdID, appid, status, upgrade_progress, total_progress);
			}
		}

		@Override
		public void onRequestCb(int cmdID, String appid, String data, String extra) {
			onFotaLinstener listener = listenerOf(appid);
			if (listener != null) {
				listener.onRequestCb(cmdID, appid, data, extra);
			}
		}

		@Override
		public void onUpgradeResultCb(int cmdID, int status, String appid, String data, String extra) {
			onFotaLinstener listener = listenerOf(appid);
			if (listener != null) {
				listener.onUpgradeResultCb(cmdID, status, appid, data, extra);
			}
		}

		@Override
		public void onResponseMessageCb(int cmdID, int ret, String appid, String data, String extra) {
			onFotaLinstener listener = listenerOf(appid);
			if (listener != null) {
				listener.onResponseMessageCb(cmdID, ret, appid, data, extra);
			}
		}
	};

	private onFotaLinstener listenerOf(String appid) {
		synchronized (mLock) {
			return mFotaListenerMap.get(appid);
		}
	}

	private interface Query<T> {
		T call(IFota service) throws RemoteException;
	}

	private interface Command {
		void run(IFota service) throws RemoteException;
	}

	/**
	 * Returns fallback while unbound or when the remote call fails.
	 */
	private <T> T call(Query<T> query, T fallback) {
		IFota service = mService;
		if (service != null) {
			try {
				return query.call(service);
			} catch (RemoteException e) {
				Log.e(TAG, "FOTA service call failed", e);
			}
		}
		return fallback;
	}

	private void run(Command command) {
		call(s -> {
			command.run(s);
			return null;
		}, null);
	}

	public void disConnect(Context context) {
		
		// context must be non-null for this log call.
		Log.d(TAG, "disConnect getPackageName :" + context.getPackageName());
		context.unbindService(mServiceConnection);
		mService = null;
	}
	/**
	 * register callback, keyed by packagename
	 * 
	 * @param listener
	 */
	public void registerCallback(onFotaLinstener listener, String packagename) {
		synchronized (mLock) {
			// The first registration for a package wins. A later listener under the same name is
			// ignored rather than swapped in, so unregister first to replace it.
			if(mFotaListenerMap.containsKey(packagename))
			{
				return ;
			}
			// HashMap accepts a null key, so a null packagename counts as one more entry.
			mFotaListenerMap.put(packagename, listener);
		}
	}

	/**
	 * unregister the callback interface
	 * 
	 * @param listener
	 */
	public void unregisterCallback(onFotaLinstener listener, String packagename) {
		synchronized (mLock) {
			// Removal goes by package name only. The listener argument is not compared, and
			// removing an absent name does nothing.
			mFotaListenerMap.remove(packagename);
		}

	}
	/**
	 * 
	 * @param cmdID (see upper CMD_XXX)
	 * @param data
	 */
	public void startUpgrade(int cmdID, String data) { 
		run(s -> s.startUpgrade(cmdID, data));
	}

	/**
	 *  start download */
	public void startDownload() { 
		run(s -> s.startDownload());
	}
	
	/**
	 *stop download */
	public void stopDownload() { 
		run(s -> s.stopDownload());
	}

	/**
	 *request version information */
	public void requestNewVersion() { 
		run(s -> s.requestNewVersion());
	}

	/**
	 * request upgrade result */
	public void requestUpgradeResult() { 
		run(s -> s.requestUpgradeResult());
	}

	/**
	 * get upgrade condition */
	public String getUpgradeCondition() { 
        	// null while unbound, so callers must handle a null condition.
        	return call(s -> s.getUpgradeCondition(), null);
	}
}
