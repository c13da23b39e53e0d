// Stand-in for the HIDL interface SoaMobileManager binds: only the members it calls.
package vendor.maxus.hardware.mce.mobile_net.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import standin.HidlServiceStandIn;

public interface IhMobileService {
    /**
     * Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for the service to register.
     */
    static IhMobileService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhMobileService.class);
    }

    byte ModemStatus_Field() throws RemoteException;
    void ModemStatus_FieldAsync() throws RemoteException;
    String ICCID_Field() throws RemoteException;
    void ICCID_FieldAsync() throws RemoteException;
    byte CSQ_Field() throws RemoteException;
    void CSQ_FieldAsync() throws RemoteException;
    NetType_Struct NetType_Field() throws RemoteException;
    void NetType_FieldAsync() throws RemoteException;
    String IMEI_Field() throws RemoteException;
    void IMEI_FieldAsync() throws RemoteException;
    String IMSI_Field() throws RemoteException;
    void IMSI_FieldAsync() throws RemoteException;
    ArrayList<BS_Struct> BSInfo_Field() throws RemoteException;
    void BSInfo_FieldAsync() throws RemoteException;
    byte NetConnection_Field() throws RemoteException;
    byte get_NetConnection() throws RemoteException;
    void listen(int eventname) throws RemoteException;
    void unlisten(int eventname) throws RemoteException;
    void setenv(IhMobileServiceListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
