// Stand-in for the HIDL interface SoaGnssManager binds: only the members it calls.
package vendor.maxus.hardware.mce.gps.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhGNSSService {
    /**
     * Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for the service to register.
     */
    static IhGNSSService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhGNSSService.class);
    }

    String GPSSWVersion_Field() throws RemoteException;
    String GPSHWVersion_Field() throws RemoteException;
    float GPSFrequency_Field() throws RemoteException;
    String GPSRawGNSSData_Field() throws RemoteException;
    GPSCustomData_Struct GPSCustomData_Field() throws RemoteException;
    GPSCustomDataForIMU_Struct GPSCustomDataForIMU_Field() throws RemoteException;
    void GPSSWVersion_FieldAsync() throws RemoteException;
    void GPSHWVersion_FieldAsync() throws RemoteException;
    void GPSFrequency_FieldAsync() throws RemoteException;
    void GPSRawGNSSData_FieldAsync() throws RemoteException;
    void GPSCustomData_FieldAsync() throws RemoteException;
    void GPSCustomDataForIMU_FieldAsync() throws RemoteException;
    void set_GPSFrequency_Field(byte request) throws RemoteException;
    void set_GPSFrequency_FieldAsync(byte request) throws RemoteException;
    void listen(int eventname) throws RemoteException;
    void unlisten(int eventname) throws RemoteException;
    void setenv(IhGNSSServiceListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
