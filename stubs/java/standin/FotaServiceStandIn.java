// Stand-in for the FOTA service app: keeps the installed and offered versions, the download and the
// last upgrade result, and reports them to the client's callback with the FotaManager codes.
package standin;

import android.os.RemoteException;

import com.welreria.common.FotaManager;
import com.welreria.server.IFota;
import com.welreria.server.IFotaCallback;

public class FotaServiceStandIn extends IFota.Stub {
    public static final String ACTION = "com.welreria.server.IFota";
    public static final String PACKAGE = "com.saic.fotaService";
    private static final int NOT_DOWNLOADING = -1;

    private IFotaCallback mCallback;
    private String mAppid;
    private String mVersion;
    private String mNewVersion = "";
    private int mDownloadProgress = NOT_DOWNLOADING;
    private boolean mDownloaded;
    private int mUpgradeResult = FotaManager.GET_UPGRADE_RESULT;
    private String mCondition = "";

    public FotaServiceStandIn(String version) {
        mVersion = version;
    }

    /** The back end offers a new version. */
    public void offer(String newVersion) {
        mNewVersion = newVersion;
        mDownloaded = false;
    }

    /** The vehicle's state, as the FOTA service reads it before an upgrade. */
    public void setCondition(String condition) {
        mCondition = condition;
    }

    /** The running download reaches progress percent; at 100 it is finished. */
    public void downloadProgress(int progress) throws RemoteException {
        if (mDownloadProgress == NOT_DOWNLOADING || mCallback == null) {
            return;
        }
        mDownloadProgress = Math.min(progress, 100);
        boolean finished = mDownloadProgress == 100;
        mCallback.onDownloadCb(FotaManager.CMD_TBOX2AVN_SYNC_DOWNLOAD_PROCESS, mAppid,
                finished ? FotaManager.DOWNLOAD_FINISHED : FotaManager.DOWNLOAD_PROCESS, mDownloadProgress,
                mDownloadProgress);
        if (finished) {
            mDownloaded = true;
            mDownloadProgress = NOT_DOWNLOADING;
        }
    }

    /** The service answers command cmdID with ret. */
    public void responseMessage(int cmdID, int ret, String data, String extra) throws RemoteException {
        if (mCallback != null) {
            mCallback.onResponseMessageCb(cmdID, ret, mAppid, data, extra);
        }
    }

    public String version() {
        return mVersion;
    }

    @Override
    public void registerCallback(IFotaCallback callback, String appid) {
        mCallback = callback;
        mAppid = appid;
    }

    @Override
    public void startUpgrade(int cmdID, String data) throws RemoteException {
        if (mCallback == null) {
            return;
        }
        if (!mDownloaded) {
            mUpgradeResult = FotaManager.FOTA_REQUEST_FAILED;
            mCallback.onUpgradeResultCb(cmdID, mUpgradeResult, mAppid, mVersion, data);
            return;
        }
        for (int progress : new int[] {0, 100}) {
            mCallback.onUpgradeCb(cmdID, mAppid, FotaManager.FOTA_UPGRADING, progress, progress);
        }
        mVersion = mNewVersion;
        mNewVersion = "";
        mDownloaded = false;
        mUpgradeResult = FotaManager.UPGRADE_FINISHED;
        mCallback.onUpgradeResultCb(cmdID, mUpgradeResult, mAppid, mVersion, data);
    }

    @Override
    public void startDownload() throws RemoteException {
        if (mCallback == null) {
            return;
        }
        if (mNewVersion.isEmpty()) {
            mCallback.onDownloadCb(FotaManager.CMD_TBOX2AVN_START_DOWNLOAD, mAppid, FotaManager.DOWNLOAD_IS_NOT_EXIST, 0, 0);
            return;
        }
        mDownloadProgress = 0;
        mCallback.onDownloadCb(FotaManager.CMD_TBOX2AVN_START_DOWNLOAD, mAppid, FotaManager.DOWNLOAD_PROCESS, 0, 0);
    }

    @Override
    public void stopDownload() throws RemoteException {
        if (mDownloadProgress == NOT_DOWNLOADING || mCallback == null) {
            return;
        }
        mCallback.onDownloadCb(FotaManager.CMD_TBOX2AVN_SYNC_DOWNLOAD_PROCESS, mAppid, FotaManager.DOWNLOAD_FAILED,
                mDownloadProgress, mDownloadProgress);
        mDownloadProgress = NOT_DOWNLOADING;
    }

    @Override
    public void requestNewVersion() throws RemoteException {
        if (mCallback != null) {
            mCallback.onRequestCb(FotaManager.CMD_TBOX2AVN_REQUEST_VERSION, mAppid, mNewVersion, mVersion);
        }
    }

    @Override
    public void requestUpgradeResult() throws RemoteException {
        if (mCallback != null) {
            mCallback.onUpgradeResultCb(FotaManager.CMD_TBOX2AVN_SYNC_UPGRADE_RESULT, mUpgradeResult, mAppid,
                    mVersion, "");
        }
    }

    @Override
    public String getUpgradeCondition() {
        return mCondition;
    }
}
