// Stand-in for the head unit's driver monitoring service: keeps the engine, activation and camera
// state, the face ids registered per user and the driver in front of the camera, and reports
// liveness, face id results and driver events to the registered listeners.
package standin;

import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

import vendor.maxus.hardware.dmsservice.V1_0.DMSFaceIdResult;
import vendor.maxus.hardware.dmsservice.V1_0.DMSResult;
import vendor.maxus.hardware.dmsservice.V1_0.FaceIdIssue;
import vendor.maxus.hardware.dmsservice.V1_0.FaceIdState;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSActivatedListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSEventListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSFaceIdResultListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSFaceLivenessStatusListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSService;
import vendor.maxus.hardware.dmsservice.V1_0.LivenessStatus;

public class DMSServiceStandIn extends HidlServiceStandIn<Void> implements IDMSService {
    public static final int CAMERA_OK = 0;
    public static final int CAMERA_FAULT = 1;

    private IDMSEventListener mEventListener;
    private IDMSActivatedListener mActivatedListener;
    private IDMSFaceIdResultListener mFaceIdListener;
    private IDMSFaceLivenessStatusListener mLivenessListener;
    private boolean mOn;
    private int mActivated;
    private int mCameraStatus = CAMERA_OK;
    private boolean mDriverPresent;
    private boolean mCheckingLiveness;
    private boolean mDefaultCalibration;
    private String mLastStop;
    private final Map<String, String> mFeaturesByUuid = new LinkedHashMap<>();
    private final Map<String, String> mPhoneByUuid = new LinkedHashMap<>();

    public static DMSServiceStandIn start() {
        DMSServiceStandIn service = new DMSServiceStandIn();
        register(IDMSService.class, service);
        return service;
    }

    public boolean isOn() {
        return mOn;
    }

    public String lastStop() {
        return mLastStop;
    }

    public boolean usesDefaultCalibration() {
        return mDefaultCalibration;
    }

    /** The back end activates (1) or deactivates (0) driver monitoring. */
    public void setActivated(int activated) throws RemoteException {
        mActivated = activated;
        if (mActivatedListener != null) {
            mActivatedListener.onDMSActivated(activated);
        }
    }

    public void setCameraStatus(int status) throws RemoteException {
        mCameraStatus = status;
        reportLiveness();
    }

    /** A driver sits down in front of the camera, or leaves. */
    public void setDriverPresent(boolean present) throws RemoteException {
        mDriverPresent = present;
        reportLiveness();
    }

    /** The engine detects a driver action; it is reported only while monitoring is on. */
    public boolean detect(int action, int status) throws RemoteException {
        if (!mOn || mEventListener == null) {
            return false;
        }
        DMSResult result = new DMSResult();
        result.action = action;
        result.status = status;
        result.timestamp = System.currentTimeMillis();
        mEventListener.onDMSEvent(result);
        return true;
    }

    private void reportLiveness() throws RemoteException {
        if (!mCheckingLiveness || mLivenessListener == null) {
            return;
        }
        int status;
        if (!mOn || mCameraStatus != CAMERA_OK) {
            status = LivenessStatus.LIVENESS_INVALID;
        } else if (!mDriverPresent) {
            status = LivenessStatus.LIVENESS_NOBODY;
        } else {
            status = LivenessStatus.LIVENESS_OK;
        }
        mLivenessListener.onDMSFaceLivenessStatus(status);
    }

    private void faceIdResult(int state, int issue, String uuid) throws RemoteException {
        DMSFaceIdResult result = new DMSFaceIdResult();
        result.state = state;
        result.issue = issue;
        if (uuid != null) {
            result.uuid = uuid;
            result.phoneNum = mPhoneByUuid.get(uuid);
        }
        if (mFaceIdListener != null) {
            mFaceIdListener.onDmsFaceIdResult(result);
        }
    }

    private String uuidOf(String features) {
        for (Map.Entry<String, String> entry : mFeaturesByUuid.entrySet()) {
            if (entry.getValue().equals(features)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void registerDMSEventListener(IDMSEventListener listener) {
        mEventListener = listener;
    }

    @Override
    public void unregisterDMSEventListener(IDMSEventListener listener) {
        if (mEventListener == listener) {
            mEventListener = null;
        }
    }

    @Override
    public void registerDmsActivatedListener(IDMSActivatedListener listener) {
        mActivatedListener = listener;
    }

    @Override
    public void unregisterDmsActivatedListener(IDMSActivatedListener listener) {
        if (mActivatedListener == listener) {
            mActivatedListener = null;
        }
    }

    @Override
    public void registerDMSFaceIdResultListener(IDMSFaceIdResultListener listener) {
        mFaceIdListener = listener;
    }

    @Override
    public void unregisterDMSFaceIdResultListener(IDMSFaceIdResultListener listener) {
        if (mFaceIdListener == listener) {
            mFaceIdListener = null;
        }
    }

    @Override
    public void registerFaceLivenessStatusListener(IDMSFaceLivenessStatusListener listener) {
        mLivenessListener = listener;
    }

    @Override
    public void unregisterFaceLivenessStatusListener(IDMSFaceLivenessStatusListener listener) {
        if (mLivenessListener == listener) {
            mLivenessListener = null;
        }
    }

    @Override
    public void turnOn() {
        mOn = true;
    }

    @Override
    public void turnOff() {
        mOn = false;
    }

    @Override
    public void checkFaceLiveness() throws RemoteException {
        mCheckingLiveness = true;
        reportLiveness();
    }

    /** Keeps the features under uuid; features already kept under another uuid are a duplicate. */
    @Override
    public void registerFaceId(String phoneNum, String uuid, String existing_features) throws RemoteException {
        if (!mOn || existing_features == null || existing_features.isEmpty()) {
            faceIdResult(FaceIdState.TIMEOUT, FaceIdIssue.NO_FACE, null);
            return;
        }
        String owner = uuidOf(existing_features);
        if (owner != null && !owner.equals(uuid)) {
            faceIdResult(FaceIdState.DUPLICATED, FaceIdIssue.OK, owner);
            return;
        }
        mFeaturesByUuid.put(uuid, existing_features);
        mPhoneByUuid.put(uuid, phoneNum);
        faceIdResult(FaceIdState.SUCCESS, FaceIdIssue.OK, uuid);
    }

    @Override
    public void recognizeFaceId(String existing_features) throws RemoteException {
        if (!mOn || existing_features == null || existing_features.isEmpty()) {
            faceIdResult(FaceIdState.TIMEOUT, FaceIdIssue.NO_FACE, null);
            return;
        }
        String uuid = uuidOf(existing_features);
        faceIdResult(uuid != null ? FaceIdState.FOUND : FaceIdState.NOT_FOUND, FaceIdIssue.OK, uuid);
    }

    @Override
    public void stopCheckFaceLiveness() {
        mCheckingLiveness = false;
        mLastStop = "liveness";
    }

    @Override
    public void stopRegisterFaceId() {
        mLastStop = "register";
    }

    @Override
    public void stopRecognizeFaceId() {
        mLastStop = "recognize";
    }

    @Override
    public void reserveRequest() {
    }

    /** Clears the given DMSAction's detection: reported as its status going back to none (0). */
    @Override
    public void resetMinieyeStatus(int action_type) throws RemoteException {
        detect(action_type, 0);
    }

    @Override
    public void dmsDistractionCalibration(boolean usingDefaultValue) {
        mDefaultCalibration = usingDefaultValue;
    }

    @Override
    public int getCameraStatus() {
        return mCameraStatus;
    }

    @Override
    public int getActivatedStatus() {
        return mActivated;
    }
}
