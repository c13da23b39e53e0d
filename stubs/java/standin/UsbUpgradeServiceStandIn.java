// Stand-in for the head unit's USB upgrade service: keeps the upgrade session (opened, authorised
// with the access key, closed), the files moved through it and the upgrades run from them, and
// reports progress, state and result.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import vendor.maxus.hardware.mce.usb_up.V1_0.FileTransferResponse_Enum;
import vendor.maxus.hardware.mce.usb_up.V1_0.FileTransfer_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.IhUsbUpgradeService;
import vendor.maxus.hardware.mce.usb_up.V1_0.IhUsbUpgradeServiceListener;
import vendor.maxus.hardware.mce.usb_up.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbDownUploadProgess_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbSftpStatus_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbUpgradeAccess_Struct;

public class UsbUpgradeServiceStandIn extends HidlServiceStandIn<IhUsbUpgradeServiceListener> implements IhUsbUpgradeService {
    public static final byte SESSION_OK = 0;
    public static final byte SESSION_DENIED = 1;
    private static final short NO_ERROR = 0;

    private ArrayList<Byte> mAccessKey;
    private boolean mActive;
    private boolean mAuthorised;
    private final Set<String> mUploaded = new HashSet<>();
    private final Set<String> mLogs = new HashSet<>();

    public static UsbUpgradeServiceStandIn start(ArrayList<Byte> accessKey) {
        UsbUpgradeServiceStandIn service = new UsbUpgradeServiceStandIn();
        service.mAccessKey = accessKey;
        register(IhUsbUpgradeService.class, service);
        return service;
    }

    /** The head unit has written a log file that can be downloaded. */
    public void addLog(String name) {
        mLogs.add(name);
    }

    private byte transfer(FileTransfer_Struct req, Set<String> available) {
        if (!mAuthorised) {
            return FileTransferResponse_Enum.UpDownloadError;
        }
        if (req.FileName == null || req.FileName.isEmpty() || (available != null && !available.contains(req.FileName))) {
            return FileTransferResponse_Enum.NoFileFound;
        }
        for (int progress : new int[] {50, 100}) {
            UsbDownUploadProgess_Struct sts = new UsbDownUploadProgess_Struct();
            sts.FileName = req.FileName;
            sts.Progress = (byte) progress;
            sts.Result = FileTransferResponse_Enum.Success;
            changed(ListenEvent.UsbDownUploadProgessEvent, l -> l.UsbDownUploadProgessEvent(sts));
        }
        return FileTransferResponse_Enum.Success;
    }

    @Override
    public byte UsbUpgradeActive(UsbSftpStatus_Struct req) {
        mActive = true;
        changed(ListenEvent.UsbSftpStatusEvent, l -> l.UsbSftpStatusEvent(req));
        return SESSION_OK;
    }

    @Override
    public byte UsbUpgradeAccess(UsbUpgradeAccess_Struct req) {
        mAuthorised = mActive && mAccessKey.equals(req.AccessKey);
        return mAuthorised ? SESSION_OK : SESSION_DENIED;
    }

    @Override
    public byte UsbUpgradeInactive() {
        if (!mActive) {
            return SESSION_DENIED;
        }
        mActive = false;
        mAuthorised = false;
        UsbSftpStatus_Struct closed = new UsbSftpStatus_Struct();
        changed(ListenEvent.UsbSftpStatusEvent, l -> l.UsbSftpStatusEvent(closed));
        return SESSION_OK;
    }

    @Override
    public byte UsbUpgradeUpload(FileTransfer_Struct req) {
        byte result = transfer(req, null);
        if (result == FileTransferResponse_Enum.Success) {
            mUploaded.add(req.FileName);
        }
        return result;
    }

    @Override
    public byte UsbLogDownload(FileTransfer_Struct req) {
        return transfer(req, mLogs);
    }

    @Override
    public byte UsbStartUpgrade(String req) {
        if (!mAuthorised) {
            return FileTransferResponse_Enum.UpDownloadError;
        }
        if (!mUploaded.contains(req)) {
            return FileTransferResponse_Enum.NoFileFound;
        }
        changed(ListenEvent.UsbUpgradeStateEvent, l -> l.UsbUpgradeStateEvent(req));
        changed(ListenEvent.UsbUpgradeProgressEvent, l -> l.UsbUpgradeProgressEvent(NO_ERROR));
        send(l -> l.UsbUpgradeResultEvent(req));
        return FileTransferResponse_Enum.Success;
    }

    @Override
    public void setenv(IhUsbUpgradeServiceListener listener) {
        mListener = listener;
    }
}
