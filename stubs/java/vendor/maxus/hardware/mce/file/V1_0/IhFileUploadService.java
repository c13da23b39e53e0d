// Stand-in for the file upload service's HIDL interface: only the members SoaFileManager calls.
package vendor.maxus.hardware.mce.file.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhFileUploadService {
    /**
     * Ignores retry and hands off to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for the service to register.
     */
    static IhFileUploadService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhFileUploadService.class);
    }

    byte FileUploadAuthCtrl(FileUploadAuthCtrl_Struct request) throws RemoteException;
    void FileUploadAuthCtrlAsync(FileUploadAuthCtrl_Struct request) throws RemoteException;
    FileUploadAgentCtrlRes_Struct FileUploadAgentCtrl(FileUploadAgentCtrlReq_Struct request) throws RemoteException;
    void FileUploadAgentCtrlAsync(FileUploadAgentCtrlReq_Struct request) throws RemoteException;
    byte FileUploadCheckRes(FileUploadCheckRes_Struct req) throws RemoteException;
    void FileUploadCheckResAsync(FileUploadCheckRes_Struct req) throws RemoteException;
    byte LogFileUploadCheckRes(LogUploadCheckSts_Struct req) throws RemoteException;
    void LogFileUploadCheckResAsync(LogUploadCheckSts_Struct req) throws RemoteException;
    String SerialNumberCtrl() throws RemoteException;
    void SerialNumberCtrlAsync() throws RemoteException;
    void setenv(IhFileUploadServiceListener listener) throws RemoteException;
    void listen(int eventname) throws RemoteException;
    void unlisten(int eventname) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
