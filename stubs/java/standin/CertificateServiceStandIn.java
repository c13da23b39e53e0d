// Stand-in for the head unit's certificate (PKI) service: holds a key pair, signs data for the host
// and verifies a signature against the data it claims to sign.
package standin;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

import vendor.maxus.hardware.mce.pki.V1_0.IhCertificateService;
import vendor.maxus.hardware.mce.pki.V1_0.IhCertificateServiceListener;
import vendor.maxus.hardware.mce.pki.V1_0.VerifySignCtrl_Struct;

public class CertificateServiceStandIn extends HidlServiceStandIn<IhCertificateServiceListener> implements IhCertificateService {
    public static final byte VERIFY_OK = 0;
    public static final byte VERIFY_FAILED = 1;
    private static final String ALGORITHM = "SHA256withECDSA";

    private KeyPair mKeys;

    public static CertificateServiceStandIn start() throws GeneralSecurityException {
        CertificateServiceStandIn service = new CertificateServiceStandIn();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        service.mKeys = generator.generateKeyPair();
        register(IhCertificateService.class, service);
        return service;
    }

    private static byte[] bytes(ArrayList<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    /** Signs data with the service's private key, as the back end would. */
    public ArrayList<Byte> sign(byte[] data) throws GeneralSecurityException {
        Signature signer = Signature.getInstance(ALGORITHM);
        signer.initSign(mKeys.getPrivate());
        signer.update(data);
        ArrayList<Byte> signature = new ArrayList<>();
        for (byte b : signer.sign()) {
            signature.add(b);
        }
        return signature;
    }

    @Override
    public byte VerifySignCtrl(VerifySignCtrl_Struct verify_infor) {
        try {
            Signature verifier = Signature.getInstance(ALGORITHM);
            verifier.initVerify(mKeys.getPublic());
            verifier.update(bytes(verify_infor.Data));
            return verifier.verify(bytes(verify_infor.Signature)) ? VERIFY_OK : VERIFY_FAILED;
        } catch (GeneralSecurityException e) {
            return VERIFY_FAILED;
        }
    }

    @Override
    public void VerifySignCtrlAsync(VerifySignCtrl_Struct verify_inforAsync) {
        byte result = VerifySignCtrl(verify_inforAsync);
        send(l -> l.VerifySignCtrlCallBack(result));
    }

    @Override
    public void setenv(IhCertificateServiceListener listener) {
        mListener = listener;
    }
}
