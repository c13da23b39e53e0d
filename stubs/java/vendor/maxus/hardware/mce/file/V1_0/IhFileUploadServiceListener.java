// Stand-in for the file upload service's HIDL listener: the callbacks SoaFileManager overrides.
package vendor.maxus.hardware.mce.file.V1_0;

import android.os.RemoteException;

public interface IhFileUploadServiceListener {
    void onFileUploadAuthInfoNotify(FileUploadAuthInfoNotify_Struct info) throws RemoteException;
    void onFileUploadAgentSts(FileUploadAgentSts_Struct status) throws RemoteException;
    void onFileCloudUploadReqNotify(FileCloudUploadReqNotify_Struct res) throws RemoteException;
    void onLogFileUploadReqNotify(LogUploadNotify_Struct res) throws RemoteException;
    void FileUploadAuthCtrlCallBack(byte controlResponse) throws RemoteException;
    void FileUploadAgentCtrlCallBack(FileUploadAgentCtrlRes_Struct controlResponse) throws RemoteException;
    void FileUploadCheckResCallBack(byte result) throws RemoteException;
    void LogFileUploadCheckResCallBack(byte res) throws RemoteException;
    void SerialNumberCtrlCallBack(String res) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder, which lets the listener
     * be passed across binder.
     */
    abstract class Stub implements IhFileUploadServiceListener {
    }
}
