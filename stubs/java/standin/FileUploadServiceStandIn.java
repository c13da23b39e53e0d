// Stand-in for the head unit's file upload service: authorises uploads while logged in to the
// back end, runs agent uploads, passes the back end's upload requests on and takes their answers.
package standin;

import java.util.HashSet;
import java.util.Set;

import vendor.maxus.hardware.mce.file.V1_0.FUSSOACtrlResult_Enum;
import vendor.maxus.hardware.mce.file.V1_0.FUSSOAResponse_Enum;
import vendor.maxus.hardware.mce.file.V1_0.FileCloudUploadReqNotify_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentCtrlReq_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentCtrlRes_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentSts_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAuthCtrl_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAuthInfoNotify_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadCheckRes_Struct;
import vendor.maxus.hardware.mce.file.V1_0.IhFileUploadService;
import vendor.maxus.hardware.mce.file.V1_0.IhFileUploadServiceListener;
import vendor.maxus.hardware.mce.file.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.file.V1_0.LogUploadCheckSts_Struct;
import vendor.maxus.hardware.mce.file.V1_0.LogUploadNotify_Struct;

public class FileUploadServiceStandIn extends HidlServiceStandIn<IhFileUploadServiceListener> implements IhFileUploadService {
    private static final short SLICE_SIZE = 1024;

    private final Set<String> mFileRequests = new HashSet<>();
    private final Set<String> mLogRequests = new HashSet<>();
    private final Set<String> mAuthorised = new HashSet<>();
    private boolean mLoggedIn = true;
    private String mSerialNumber = "";

    public static FileUploadServiceStandIn start() {
        FileUploadServiceStandIn service = new FileUploadServiceStandIn();
        register(IhFileUploadService.class, service);
        return service;
    }

    /** The T-box logs in to or out of the back end. */
    public void setLoggedIn(boolean loggedIn) {
        mLoggedIn = loggedIn;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    /** The back end asks the head unit for a file. */
    public void requestFileUpload(String eventId, byte fileType) {
        mFileRequests.add(eventId);
        FileCloudUploadReqNotify_Struct request = new FileCloudUploadReqNotify_Struct();
        request.EventID = eventId;
        request.FileType = fileType;
        changed(ListenEvent.FileCloudUploadReqNotify, l -> l.onFileCloudUploadReqNotify(request));
    }

    /** The back end asks the head unit for a log file. */
    public void requestLogUpload(String eventId, byte fileType) {
        mLogRequests.add(eventId);
        LogUploadNotify_Struct request = new LogUploadNotify_Struct();
        request.EventID = eventId;
        request.FileType = fileType;
        changed(ListenEvent.LogFileUploadReqNotify, l -> l.onLogFileUploadReqNotify(request));
    }

    @Override
    public byte FileUploadAuthCtrl(FileUploadAuthCtrl_Struct request) {
        if (request.EventID == null || request.EventID.isEmpty()) {
            return FUSSOAResponse_Enum.RequestRejected_parameter_not_enough;
        }
        if (!mLoggedIn) {
            return FUSSOAResponse_Enum.RequestRejected_not_login_TSP;
        }
        if (!mAuthorised.add(request.EventID)) {
            return FUSSOAResponse_Enum.RequestRejected_request_in_process;
        }
        FileUploadAuthInfoNotify_Struct info = new FileUploadAuthInfoNotify_Struct();
        info.ClientID = request.ClientID;
        info.CtrResult = FUSSOACtrlResult_Enum.Success;
        info.EventID = request.EventID;
        info.Token = Integer.toHexString((request.ClientID + ":" + request.EventID).hashCode());
        info.SliceSize = SLICE_SIZE;
        info.uploadURL = "upload/" + request.EventID;
        changed(ListenEvent.FileUploadAuthInfoNotify, l -> l.onFileUploadAuthInfoNotify(info));
        return FUSSOAResponse_Enum.RequestAccepted;
    }

    @Override
    public void FileUploadAuthCtrlAsync(FileUploadAuthCtrl_Struct request) {
        byte result = FileUploadAuthCtrl(request);
        send(l -> l.FileUploadAuthCtrlCallBack(result));
    }

    @Override
    public FileUploadAgentCtrlRes_Struct FileUploadAgentCtrl(FileUploadAgentCtrlReq_Struct request) {
        FileUploadAgentCtrlRes_Struct response = new FileUploadAgentCtrlRes_Struct();
        response.ClientID = request.ClientID;
        if (request.FileName == null || request.FileName.isEmpty()) {
            response.Response = FUSSOAResponse_Enum.RequestRejected_parameter_not_enough;
        } else if (!mLoggedIn) {
            response.Response = FUSSOAResponse_Enum.RequestRejected_not_login_TSP;
        } else {
            response.Response = FUSSOAResponse_Enum.RequestAccepted;
            for (byte result : new byte[] {FUSSOACtrlResult_Enum.Processing, FUSSOACtrlResult_Enum.Success}) {
                FileUploadAgentSts_Struct status = new FileUploadAgentSts_Struct();
                status.ClientID = request.ClientID;
                status.FileName = request.FileName;
                status.CtrResult = result;
                changed(ListenEvent.FileUploadAgentSts, l -> l.onFileUploadAgentSts(status));
            }
        }
        return response;
    }

    @Override
    public void FileUploadAgentCtrlAsync(FileUploadAgentCtrlReq_Struct request) {
        FileUploadAgentCtrlRes_Struct response = FileUploadAgentCtrl(request);
        send(l -> l.FileUploadAgentCtrlCallBack(response));
    }

    private static byte answer(Set<String> requests, String eventId) {
        return requests.remove(eventId) ? FUSSOAResponse_Enum.RequestAccepted
                : FUSSOAResponse_Enum.RequestRejected_parameter_not_enough;
    }

    @Override
    public byte FileUploadCheckRes(FileUploadCheckRes_Struct req) {
        return answer(mFileRequests, req.EventID);
    }

    @Override
    public void FileUploadCheckResAsync(FileUploadCheckRes_Struct req) {
        byte result = FileUploadCheckRes(req);
        send(l -> l.FileUploadCheckResCallBack(result));
    }

    @Override
    public byte LogFileUploadCheckRes(LogUploadCheckSts_Struct req) {
        return answer(mLogRequests, req.EventID);
    }

    @Override
    public void LogFileUploadCheckResAsync(LogUploadCheckSts_Struct req) {
        byte result = LogFileUploadCheckRes(req);
        send(l -> l.LogFileUploadCheckResCallBack(result));
    }

    @Override
    public String SerialNumberCtrl() {
        return mSerialNumber;
    }

    @Override
    public void SerialNumberCtrlAsync() {
        send(l -> l.SerialNumberCtrlCallBack(mSerialNumber));
    }

    @Override
    public void setenv(IhFileUploadServiceListener listener) {
        mListener = listener;
    }
}
