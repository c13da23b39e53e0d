/*
 * Tests the file-upload manager against a service started for each test, with every notification
 * event listened to in setUp. Listener callbacks and service notices are recorded as strings, so
 * one assertion checks both content and order. Synchronous calls return the service response,
 * while the Async forms report theirs through the matching listener methods. The service object
 * also raises cloud and log upload requests, which the tests then answer with check results.
 */
package com.welreria.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.FileUploadServiceStandIn;
import vendor.maxus.hardware.mce.file.V1_0.FUSSOAResponse_Enum;
import vendor.maxus.hardware.mce.file.V1_0.FileCloudUploadReqNotify_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileType_Enum;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentCtrlReq_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentCtrlRes_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentSts_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAuthCtrl_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAuthInfoNotify_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadCheckRes_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadCheckSts_Enum;
import vendor.maxus.hardware.mce.file.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.file.V1_0.LogUploadCheckSts_Struct;
import vendor.maxus.hardware.mce.file.V1_0.LogUploadNotify_Struct;

@RunWith(RobolectricTestRunner.class)
public class SoaFileManagerTest {
    private final List<String> mEvents = new ArrayList<>();
    private final ServiceEvents mServiceEvents = new ServiceEvents();
    private FileUploadServiceStandIn mService;
    private SoaFileManager mManager;

    private final SoaFileManager.FileUploadEventListener mListener = new SoaFileManager.FileUploadEventListener() {
        @Override
        public void onFileUploadAuthInfo(FileUploadAuthInfoNotify_Struct info) {
            mEvents.add("auth " + info.EventID + " " + info.CtrResult);
        }

        @Override
        public void onFileUploadAgentStatus(FileUploadAgentSts_Struct status) {
            mEvents.add("agent " + status.FileName + " " + status.CtrResult);
        }

        @Override
        public void onFileCloudUploadRequest(FileCloudUploadReqNotify_Struct request) {
            mEvents.add("fileRequest " + request.EventID);
        }

        @Override
        public void onLogFileUploadRequest(LogUploadNotify_Struct request) {
            mEvents.add("logRequest " + request.EventID);
        }

        @Override
        public void onFileUploadAuthCtrlResponse(byte response) {
            mEvents.add("authResult " + response);
        }

        @Override
        public void onFileUploadAgentCtrlResponse(FileUploadAgentCtrlRes_Struct response) {
            mEvents.add("agentResult " + response.Response);
        }

        @Override
        public void onFileUploadCheckResult(byte result) {
            mEvents.add("checkResult " + result);
        }

        @Override
        public void onSerialNumberCtrl(String result) {
            mEvents.add("sn " + result);
        }
    };

    @Before
    public void setUp() {
        mService = FileUploadServiceStandIn.start();
        mManager = new SoaFileManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mManager.registerFileEventListener(mListener);
        // Listens to each event ID from FileUploadAuthInfoNotify through LogFileUploadReqNotify,
        // which relies on those ListenEvent constants being consecutive ints in that order.
        for (int event = ListenEvent.FileUploadAuthInfoNotify; event <= ListenEvent.LogFileUploadReqNotify; event++) {
            mManager.listen(event);
        }
    }

    @After
    public void tearDown() {
        mManager.unRegisterFileEventListener(mListener);
        mService.die();
    }

    /**
     * Fixed client 3 and app-log type; only the event ID varies, and repeating an ID is what
     * triggers the in-process rejection.
     */
    private static FileUploadAuthCtrl_Struct auth(String eventId) {
        FileUploadAuthCtrl_Struct request = new FileUploadAuthCtrl_Struct();
        request.ClientID = 3;
        request.FileType = FileType_Enum.APP_LOG_File;
        request.EventID = eventId;
        return request;
    }

    @Test
    public void authorisesChecksAndAgentUploadsSynchronously() {
        assertEquals(FUSSOAResponse_Enum.RequestAccepted, mManager.FileUploadAuthCtrl(auth("e1")));
        // The same event ID while the first is still in process is refused; the accepted request
        // also yields the "auth e1" notice.
        assertEquals(FUSSOAResponse_Enum.RequestRejected_request_in_process, mManager.FileUploadAuthCtrl(auth("e1")));

        FileUploadAgentCtrlReq_Struct agent = new FileUploadAgentCtrlReq_Struct();
        agent.ClientID = 3;
        agent.FileName = "app.log";
        // Accepted agent upload; the expected list shows two status notices for app.log following
        // it.
        assertEquals(FUSSOAResponse_Enum.RequestAccepted, mManager.FileUploadAgentCtrl(agent).Response);

        // Upload requests raised by the service reach the listener because setUp listened to their
        // events.
        mService.requestFileUpload("cloud1", FileType_Enum.Config_File);
        mService.requestLogUpload("log1", FileType_Enum.System_LOG_File);
        FileUploadCheckRes_Struct check = new FileUploadCheckRes_Struct();
        check.EventID = "cloud1";
        check.CheckSts = FileUploadCheckSts_Enum.Request_File_Exist_For_File_Upload;
        assertEquals(FUSSOAResponse_Enum.RequestAccepted, mManager.FileUploadCheckRes(check));
        // A second check for the same event ID is refused, so each request can be answered once.
        assertEquals(FUSSOAResponse_Enum.RequestRejected_parameter_not_enough, mManager.FileUploadCheckRes(check));
        LogUploadCheckSts_Struct logCheck = new LogUploadCheckSts_Struct();
        logCheck.EventID = "log1";
        assertEquals(FUSSOAResponse_Enum.RequestAccepted, mManager.LogFileUploadCheckRes(logCheck));

        mService.setSerialNumber("SN0042");
        assertEquals("SN0042", mManager.SerialNumberCtrl());
        // No response, check or serial-number callbacks appear: the synchronous forms only return
        // their results.
        assertEquals(List.of("auth e1 0", "agent app.log 1", "agent app.log 0", "fileRequest cloud1", "logRequest log1"),
                mEvents);
    }

    @Test
    public void asyncFormsAnswerThroughListeners() {
        // Removes itself on its first auth response and records nothing.
        mManager.registerFileEventListener(new SoaFileManager.FileUploadEventListener() {
            @Override
            public void onFileUploadAuthCtrlResponse(byte response) {
                mManager.unRegisterFileEventListener(this);
            }
        });
        // Logged out, the auth request is refused with RequestRejected_not_login_TSP; the empty
        // agent and check structs are refused as parameter_not_enough.
        mService.setLoggedIn(false);
        mManager.FileUploadAuthCtrlAsync(auth("e2"));
        FileUploadAgentCtrlReq_Struct agent = new FileUploadAgentCtrlReq_Struct();
        mManager.FileUploadAgentCtrlAsync(agent);
        mManager.FileUploadCheckResAsync(new FileUploadCheckRes_Struct());
        mService.setSerialNumber("SN7");
        // The serial number arrives through onSerialNumberCtrl instead of a return value.
        mManager.SerialNumberCtrlAsync();
        assertEquals(List.of("authResult " + FUSSOAResponse_Enum.RequestRejected_not_login_TSP,
                "agentResult " + FUSSOAResponse_Enum.RequestRejected_parameter_not_enough,
                "checkResult " + FUSSOAResponse_Enum.RequestRejected_parameter_not_enough, "sn SN7"), mEvents);
    }

    @Test
    public void unlistenedNotificationsStayAway() {
        // Only this event is unlistened; the upload request it covers then produces no entry.
        mManager.unlisten(ListenEvent.FileCloudUploadReqNotify);
        mService.requestFileUpload("cloud2", FileType_Enum.Config_File);
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void connectAndDisconnectNotices() {
        // Profile 4 connected in setUp; after death, controls return -1 and the serial number read
        // gives null.
        mService.die();
        assertEquals(List.of("connected 4", "disconnected 4"), mServiceEvents.events);
        assertEquals(-1, mManager.FileUploadAuthCtrl(auth("e3")));
        assertNull(mManager.SerialNumberCtrl());
    }
}
