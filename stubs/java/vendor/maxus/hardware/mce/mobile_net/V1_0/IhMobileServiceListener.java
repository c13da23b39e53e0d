// Stand-in for the HIDL listener SoaMobileManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.mobile_net.V1_0;

import android.os.RemoteException;

import java.util.ArrayList;

public interface IhMobileServiceListener {
    void onModemStatus_Field(byte modem_status) throws RemoteException;
    void onICCID_Field(String iccid) throws RemoteException;
    void onCSQ_Field(byte csq) throws RemoteException;
    void onNetType_Field(NetType_Struct net_type) throws RemoteException;
    void onIMEI_Field(String imei) throws RemoteException;
    void onIMSI_Field(String imsi) throws RemoteException;
    void onBSInfo_Field(ArrayList<BS_Struct> bs_infolist) throws RemoteException;
    void onNetConnection_Field(byte netconnection) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder.
     */
    abstract class Stub implements IhMobileServiceListener {
    }
}
