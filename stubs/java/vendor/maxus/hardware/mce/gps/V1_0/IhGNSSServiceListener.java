// Stand-in for the HIDL listener SoaGnssManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.gps.V1_0;

import android.os.RemoteException;

public interface IhGNSSServiceListener {
    void onGPSSWVersion_Field(String gpsSWVersion) throws RemoteException;
    void onGPSHWVersion_Field(String gpsHWVersion) throws RemoteException;
    void onGPSFrequency_Field(float gpsFrequency) throws RemoteException;
    void onGPSRawGNSSData_Field(String gpsRawGNSSData) throws RemoteException;
    void onGPSCustomData_Field(GPSCustomData_Struct gPSCustomData) throws RemoteException;
    void onGPSCustomDataForIMU_Field(GPSCustomDataForIMU_Struct gPSCustomDataForIMU) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder.
     */
    abstract class Stub implements IhGNSSServiceListener {
    }
}
