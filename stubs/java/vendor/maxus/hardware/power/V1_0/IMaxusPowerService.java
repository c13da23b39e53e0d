// Stand-in for the power service's HIDL interface: only the members SaicPowerManager calls.
package vendor.maxus.hardware.power.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IMaxusPowerService {
    static IMaxusPowerService getService() throws RemoteException {
        return HidlServiceStandIn.lookup(IMaxusPowerService.class);
    }

    int GetCurrentPowerState() throws RemoteException;
    int GetScreenState() throws RemoteException;
    void SetScreenState(int state, String pkgName) throws RemoteException;
    void SetBrightness(int value, int deviceId) throws RemoteException;
    void SetBrightnessNotify(int value, int notifyFlag) throws RemoteException;
    int GetBrightness() throws RemoteException;
    int GetBootAnimState() throws RemoteException;
    void ExitBootAnimation() throws RemoteException;
    void SendUserOp(int opId) throws RemoteException;
    void registerMaxusPowerServiceListener(IVehiclePowerManagerListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
