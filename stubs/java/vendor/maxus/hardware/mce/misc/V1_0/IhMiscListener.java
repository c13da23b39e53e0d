// Stand-in for the HIDL listener SoaMiscManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.misc.V1_0;

import android.os.RemoteException;

public interface IhMiscListener {
    void OnIcgmLink(byte LinkStatus) throws RemoteException;
    void OnTboxLink(byte LinkStatus) throws RemoteException;
    void BroadcastActivationConfig(ActivationConfig_struct ActivationConfig) throws RemoteException;
    void BroadcastVersion(LteVersion_struct LteVersion) throws RemoteException;
    void BroadcastInitInfo(LteInitInfo_struct LteInitInfo) throws RemoteException;
    void SysVersion(SysVersion_struct SysVersion) throws RemoteException;
    void UpdateResult(byte UpdateResult) throws RemoteException;
    void BroadcastSignLevel(SignLevel_struct SignLevel) throws RemoteException;
    void BroadcastPhoneState(PhoneState_struct PhoneState) throws RemoteException;
    void BroadcastMsgSendResult(byte MsgSendResult) throws RemoteException;
    void BroadcastApnInfo(ApnInfo_struct ApnInfo) throws RemoteException;
    void BroadcastNetIP(NetIP_struct NetIP) throws RemoteException;
    void BroadcastGNSSstate(byte GNSSstate) throws RemoteException;
    void UpdateApnStatus(ApnStatus_Struct ApnStatus) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder, so it can cross binder.
     */
    abstract class Stub implements IhMiscListener {
    }
}
