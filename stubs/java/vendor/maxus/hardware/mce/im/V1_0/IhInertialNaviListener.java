// Stand-in for the HIDL listener SoaImManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.im.V1_0;

import android.os.RemoteException;

public interface IhInertialNaviListener {
    void onInertialNaviTxCtrl(byte InertialNaviTxReq) throws RemoteException;
    void onDRNmeaCtrl(byte DRNmeaEnableReq) throws RemoteException;
    void onNmeaReceived(String DrNmeaData) throws RemoteException;

    abstract class Stub implements IhInertialNaviListener {
    }
}
