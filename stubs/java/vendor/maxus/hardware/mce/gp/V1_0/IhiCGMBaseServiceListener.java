// Stand-in for the HIDL listener SoaIcgmManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.gp.V1_0;

import android.os.RemoteException;

import java.util.ArrayList;

public interface IhiCGMBaseServiceListener {
    void onVersionInfo_Field(VersionInfo_Struct versionInfo) throws RemoteException;
    void onVIN_Field(String vin) throws RemoteException;
    void onJourneyID_Field(int journeyId) throws RemoteException;
    void onSystemClock_Field(SystemClock_Struct systemClock) throws RemoteException;
    void onSecurityKey_Field(SecurityKey_Struct secuKey) throws RemoteException;
    void onSerialNumber_Field(String serialNumber) throws RemoteException;
    void onCurToken_Field(ArrayList<Byte> curToken) throws RemoteException;
    void onCurActivationInfo_Field(CurActivationInfo_Struct curActInfo) throws RemoteException;
    void AVNLoginCtrlCallBack(AVNLoginCtrlRes_Struct avnLoginCtrlRes) throws RemoteException;
    void AVNLogoutCtrlCallBack(byte errorcode) throws RemoteException;
    void TelematicsCfgCtrlCallBack(byte errorcode) throws RemoteException;
    void HeartbeatCtrlCallBack(byte errorcode) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder, which lets the listener
     * be passed across binder.
     */
    abstract class Stub implements IhiCGMBaseServiceListener {
    }
}
