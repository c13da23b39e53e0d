// Stand-in for the HIDL interface SoaImManager binds: only the members it calls.
package vendor.maxus.hardware.mce.im.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhInertialNaviService {
    /**
     * Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's generated getService with
     * retry true waits for registration.
     */
    static IhInertialNaviService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhInertialNaviService.class);
    }

    void OfferService(long CodeRes) throws RemoteException;
    void InertialNaviTxCtrl(byte InertialNaviTxRes) throws RemoteException;
    void DRNmeaCtrl(byte DRNmeaRes) throws RemoteException;
    void addNmeaListener(byte DRNmeaEnableReq) throws RemoteException;
    void InertialNaviInfo(InertialNaviData_Struct InertialNaviData) throws RemoteException;
    void NoticeDRNmeaData(String DrNmeaData) throws RemoteException;
    void registerAllCallback(IhInertialNaviListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
