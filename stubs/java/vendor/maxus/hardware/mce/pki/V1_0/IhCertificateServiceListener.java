// Stand-in for the HIDL listener SoaPkiManager hands over: the callbacks it implements.
package vendor.maxus.hardware.mce.pki.V1_0;

import android.os.RemoteException;

public interface IhCertificateServiceListener {
    void VerifySignCtrlCallBack(byte result) throws RemoteException;

    abstract class Stub implements IhCertificateServiceListener {
    }
}
