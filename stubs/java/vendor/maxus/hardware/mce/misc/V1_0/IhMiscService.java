// Stand-in for the HIDL interface SoaMiscManager binds: only the members it calls.
package vendor.maxus.hardware.mce.misc.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhMiscService {
    /**
     * Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for the service to register.
     */
    static IhMiscService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhMiscService.class);
    }

    byte IcgmLinkCtrl() throws RemoteException;
    byte TboxLinkCtrl() throws RemoteException;
    void GetActivationConfig() throws RemoteException;
    void HandShake() throws RemoteException;
    void RequestVersion() throws RemoteException;
    void RequestCallState() throws RemoteException;
    void DialServiceCall() throws RemoteException;
    void RequestGNSSstate() throws RemoteException;
    void UpdateSN(String SN) throws RemoteException;
    void UpdateVin(String Vin) throws RemoteException;
    void ActiveTBox() throws RemoteException;
    void DeActiveTBox() throws RemoteException;
    void GetQWinLog(byte GetQWinLog_Operate) throws RemoteException;
    void SetEnv(byte EnvType) throws RemoteException;
    void SetApn(ApnStatus_Struct Apn) throws RemoteException;
    void registerAllCallback(IhMiscListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
