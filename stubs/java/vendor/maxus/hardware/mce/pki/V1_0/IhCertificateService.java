// Stand-in for the HIDL interface SoaPkiManager binds: only the members it calls.
package vendor.maxus.hardware.mce.pki.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhCertificateService {
    static IhCertificateService getService(boolean retry) throws RemoteException {
        // Ignores retry and defers to HidlServiceStandIn.lookup; HIDL's getService with retry true
        // waits for registration.
        return HidlServiceStandIn.lookup(IhCertificateService.class);
    }

    byte VerifySignCtrl(VerifySignCtrl_Struct verify_infor) throws RemoteException;
    void VerifySignCtrlAsync(VerifySignCtrl_Struct verify_inforAsync) throws RemoteException;
    void listen(int funcid) throws RemoteException;
    void unlisten(int funcid) throws RemoteException;
    void setenv(IhCertificateServiceListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
