// Stand-in for the HIDL interface SoaIcgmManager binds: only the members it calls.
package vendor.maxus.hardware.mce.gp.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import standin.HidlServiceStandIn;

public interface IhiCGMBaseService {
    /**
     * The retry flag is ignored and the call goes to HidlServiceStandIn.lookup; HIDL's generated
     * getService with retry true waits until the service registers.
     */
    static IhiCGMBaseService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhiCGMBaseService.class);
    }

    VersionInfo_Struct VersionInfo_Field() throws RemoteException;
    void VersionInfo_FieldAsync() throws RemoteException;
    String VIN_Field() throws RemoteException;
    void VIN_FieldAsync() throws RemoteException;
    int JourneyID_Field() throws RemoteException;
    void JourneyID_FieldAsync() throws RemoteException;
    SystemClock_Struct SystemClock_Field() throws RemoteException;
    void SystemClock_FieldAsync() throws RemoteException;
    SecurityKey_Struct SecurityKey_Field() throws RemoteException;
    void SecurityKey_FieldAsync() throws RemoteException;
    String SerialNumber_Field() throws RemoteException;
    void SerialNumber_FieldAsync() throws RemoteException;
    ArrayList<Byte> CurToken_Field() throws RemoteException;
    void CurToken_FieldAsync() throws RemoteException;
    CurActivationInfo_Struct CurActivationInfo_Field() throws RemoteException;
    void CurActivationInfo_FieldAsync() throws RemoteException;
    AVNLoginCtrlRes_Struct AVNLoginCtrl(byte type) throws RemoteException;
    byte AVNLogoutCtrl() throws RemoteException;
    byte TelematicsCfgCtrl() throws RemoteException;
    byte HeartbeatCtrl() throws RemoteException;
    void AVNLoginCtrlAsync(byte type) throws RemoteException;
    void AVNLogoutCtrlAsync() throws RemoteException;
    void TelematicsCfgCtrlAsync() throws RemoteException;
    void HeartbeatCtrlAsync() throws RemoteException;
    void listen(int eventHandlerId) throws RemoteException;
    void unlisten(int eventHandlerId) throws RemoteException;
    void setenv(IhiCGMBaseServiceListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
