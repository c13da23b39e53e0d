// Stand-in for the power service's HIDL listener: the callbacks SaicPowerManager implements.
package vendor.maxus.hardware.power.V1_0;

import android.os.RemoteException;

public interface IVehiclePowerManagerListener {
    void OnPowerStateChanged(int currentState, int lastState) throws RemoteException;
    void OnScreenStateChanged(int currentState) throws RemoteException;
    void OnBootAnimStateChanged(int currentState, int playTime) throws RemoteException;
    void OnReqShowTenMinDialog(int showTimes) throws RemoteException;
    void OnReqShutDown(int shutdownMode, int strEnabled) throws RemoteException;
    void OnBrightnessChanged(int value, int notifyFlag) throws RemoteException;

    /**
     * Empty in this stub, unlike hidl-gen output, where Stub extends HwBinder.
     */
    abstract class Stub implements IVehiclePowerManagerListener {
    }
}
