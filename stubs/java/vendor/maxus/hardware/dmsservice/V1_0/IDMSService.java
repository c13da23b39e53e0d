// Stand-in for the driver monitoring service's HIDL interface: only the members DMSServiceManager calls.
package vendor.maxus.hardware.dmsservice.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IDMSService {
    /**
     * The retry argument is ignored in this stub, which returns whatever HidlServiceStandIn.lookup
     * gives for the interface. A generated HIDL getService with retry set waits for the service to
     * register with the hardware service manager.
     */
    static IDMSService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IDMSService.class);
    }

    void registerDMSEventListener(IDMSEventListener listener) throws RemoteException;
    void unregisterDMSEventListener(IDMSEventListener listener) throws RemoteException;
    void registerDmsActivatedListener(IDMSActivatedListener listener) throws RemoteException;
    void unregisterDmsActivatedListener(IDMSActivatedListener listener) throws RemoteException;
    void registerDMSFaceIdResultListener(IDMSFaceIdResultListener listener) throws RemoteException;
    void unregisterDMSFaceIdResultListener(IDMSFaceIdResultListener listener) throws RemoteException;
    void registerFaceLivenessStatusListener(IDMSFaceLivenessStatusListener listener) throws RemoteException;
    void unregisterFaceLivenessStatusListener(IDMSFaceLivenessStatusListener listener) throws RemoteException;
    void turnOn() throws RemoteException;
    void turnOff() throws RemoteException;
    void checkFaceLiveness() throws RemoteException;
    void registerFaceId(String phoneNum, String uuid, String existing_features) throws RemoteException;
    void recognizeFaceId(String existing_features) throws RemoteException;
    void stopCheckFaceLiveness() throws RemoteException;
    void stopRegisterFaceId() throws RemoteException;
    void stopRecognizeFaceId() throws RemoteException;
    void reserveRequest() throws RemoteException;
    void resetMinieyeStatus(int action_type) throws RemoteException;
    void dmsDistractionCalibration(boolean usingDefaultValue) throws RemoteException;
    int getCameraStatus() throws RemoteException;
    int getActivatedStatus() throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
