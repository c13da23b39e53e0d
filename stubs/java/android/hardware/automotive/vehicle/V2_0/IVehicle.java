// Stand-in for the vehicle HAL's HIDL binding: only the lookup the SDK calls.
package android.hardware.automotive.vehicle.V2_0;

import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IVehicle {
    static IVehicle getService() throws RemoteException {
        return HidlServiceStandIn.lookup(IVehicle.class);
    }
}
