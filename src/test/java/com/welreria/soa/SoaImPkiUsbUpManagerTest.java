/*
 * Exercises SoaImManager, SoaPkiManager and SoaUsbUpManager under Robolectric against services
 * started from InertialNaviServiceStandIn, CertificateServiceStandIn and UsbUpgradeServiceStandIn.
 * Helpers start each service, build its manager with the shared ServiceEvents recorder and
 * register a listener that logs callbacks into mEvents. Requests travel both ways: the service
 * pushes requests or NMEA data to the app, and the app's answers are recorded on the service for
 * later checks. The USB test walks one upgrade session through its required order: activate,
 * access, upload, then upgrade.
 */
package com.welreria.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.CertificateServiceStandIn;
import standin.InertialNaviServiceStandIn;
import standin.UsbUpgradeServiceStandIn;
import vendor.maxus.hardware.mce.im.V1_0.InertialNaviData_Struct;
import vendor.maxus.hardware.mce.pki.V1_0.VerifySignCtrl_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.FileTransferResponse_Enum;
import vendor.maxus.hardware.mce.usb_up.V1_0.FileTransfer_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbDownUploadProgess_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbSftpStatus_Struct;
import vendor.maxus.hardware.mce.usb_up.V1_0.UsbUpgradeAccess_Struct;

@RunWith(RobolectricTestRunner.class)
public class SoaImPkiUsbUpManagerTest {
    /**
     * The USB service is started with this access key. UsbUpgradeAccess succeeds with this list,
     * while the one-byte list [7] is denied.
     */
    private static final ArrayList<Byte> KEY = new ArrayList<>(List.of((byte) 7, (byte) 1, (byte) 9));

    private final List<String> mEvents = new ArrayList<>();
    private final ServiceEvents mServiceEvents = new ServiceEvents();
    private InertialNaviServiceStandIn mImService;
    private CertificateServiceStandIn mPkiService;
    private UsbUpgradeServiceStandIn mUsbService;
    private SoaImManager mIm;
    private SoaPkiManager mPki;
    private SoaUsbUpManager mUsb;

    private final SoaImManager.ImEventListener mImListener = new SoaImManager.ImEventListener() {
        @Override
        public void onInertialNaviTxCtrl(byte request) {
            mEvents.add("tx " + request);
        }

        @Override
        public void onDRNmeaCtrl(byte request) {
            mEvents.add("drNmea " + request);
        }

        @Override
        public void onNmeaReceived(String data) {
            mEvents.add("nmea " + data);
        }
    };

    private final SoaPkiManager.PkiEventListener mPkiListener = new SoaPkiManager.PkiEventListener() {
        @Override
        public void onVerifySignCtrlCallBack(byte status) {
            mEvents.add("verified " + status);
        }
    };

    private final SoaUsbUpManager.UsbUpgradeEventListener mUsbListener = new SoaUsbUpManager.UsbUpgradeEventListener() {
        @Override
        public void onUsbDownUploadProgess(UsbDownUploadProgess_Struct progress) {
            mEvents.add("progress " + progress.FileName + " " + progress.Progress);
        }

        @Override
        public void onUsbSftpStatus(UsbSftpStatus_Struct status) {
            mEvents.add("sftp " + status.SftpStatus);
        }

        @Override
        public void UsbUpgradeStateEvent(String name) {
            mEvents.add("state " + name);
        }

        @Override
        public void UsbUpgradeProgressEvent(short flag) {
            mEvents.add("upgrade " + flag);
        }

        @Override
        public void UsbUpgradeResultEvent(String name) {
            mEvents.add("result " + name);
        }
    };

    private void im() {
        mImService = InertialNaviServiceStandIn.start();
        mIm = new SoaImManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mIm.registerImEventListener(mImListener);
    }

    /**
     * The throws clause passes on any checked exception raised while starting the certificate
     * service.
     */
    private void pki() throws Exception {
        mPkiService = CertificateServiceStandIn.start();
        mPki = new SoaPkiManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mPki.registerPkiEventListener(mPkiListener);
    }

    private void usb() {
        mUsbService = UsbUpgradeServiceStandIn.start(KEY);
        mUsb = new SoaUsbUpManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mUsb.registerUsbUpEventListener(mUsbListener);
    }

    @After
    public void tearDown() {
        if (mIm != null) {
            mIm.unRegisterImEventListener(mImListener);
            mImService.die();
        }
        if (mPki != null) {
            mPki.unRegisterPkiEventListener(mPkiListener);
            mPkiService.die();
        }
        if (mUsb != null) {
            mUsb.unRegisterUsbUpEventListener(mUsbListener);
            mUsbService.die();
        }
    }

    private static FileTransfer_Struct file(String name) {
        FileTransfer_Struct file = new FileTransfer_Struct();
        file.FileName = name;
        return file;
    }

    private static UsbUpgradeAccess_Struct access(ArrayList<Byte> key) {
        UsbUpgradeAccess_Struct access = new UsbUpgradeAccess_Struct();
        access.AccessKey = key;
        return access;
    }

    @Test
    public void inertialNavigationCarriesRequestsDataAndNmea() {
        im();
        // Removes itself on its first Tx request; the main listener still logs "tx 1".
        mIm.registerImEventListener(new SoaImManager.ImEventListener() {
            @Override
            public void onInertialNaviTxCtrl(byte request) {
                mIm.unRegisterImEventListener(this);
            }
        });
        // The Tx request is not delivered before OfferService(0x21) and is delivered after it,
        // yielding "tx 1". The DR NMEA request then yields "drNmea 1".
        assertFalse(mImService.requestTx((byte) 1));
        mIm.OfferService(0x21);
        assertTrue(mImService.requestTx((byte) 1));
        mImService.requestDRNmea((byte) 1);
        // App answers travel back to the service. It keeps the last Tx answer, the last NMEA
        // answer, each navigation data struct and each DR NMEA sentence for the checks at the end.
        mIm.InertialNaviTxCtrl((byte) 1);
        mIm.DRNmeaCtrl((byte) 0);
        InertialNaviData_Struct data = new InertialNaviData_Struct();
        // A new struct already holds the estimate array, so index 0 can be written directly.
        data.InertialNaviDrEstimate[0] = 7;
        mIm.InertialNaviInfo(data);
        mIm.NoticeDRNmeaData("$GNRMC,1");
        // NMEA sentences reach the app only while the listener flag is 1: "a", sent before
        // addNmeaListener(1), is not delivered; "b" is; "c", sent after addNmeaListener(0), is
        // not.
        assertFalse(mImService.nmea("$GNRMC,a"));
        mIm.addNmeaListener((byte) 1);
        mImService.nmea("$GNRMC,b");
        mIm.addNmeaListener((byte) 0);
        mImService.nmea("$GNRMC,c");

        assertEquals(List.of("tx 1", "drNmea 1", "nmea $GNRMC,b"), mEvents);
        assertEquals(1, mImService.txAnswer());
        assertEquals(0, mImService.nmeaAnswer());
        assertEquals(List.of(data), mImService.naviData());
        assertEquals(List.of("$GNRMC,1"), mImService.drNmea());
    }

    @Test
    public void pkiVerifiesSignatures() throws Exception {
        pki();
        byte[] data = "firmware 2.0".getBytes(StandardCharsets.UTF_8);
        VerifySignCtrl_Struct verify = new VerifySignCtrl_Struct();
        // Data is a list of boxed bytes, so the UTF-8 bytes are added one at a time.
        for (byte b : data) {
            verify.Data.add(b);
        }
        // A signature made by the service over the same bytes verifies as VERIFY_OK synchronously.
        verify.Signature = mPkiService.sign(data);
        assertEquals(CertificateServiceStandIn.VERIFY_OK, mPki.VerifySignCtrl(verify));
        mPki.VerifySignCtrlAsync(verify);

        // A signature over different text and a two-byte list both give VERIFY_FAILED. Only the
        // two async calls add events, one each, in call order.
        verify.Signature = mPkiService.sign("firmware 2.1".getBytes(StandardCharsets.UTF_8));
        assertEquals(CertificateServiceStandIn.VERIFY_FAILED, mPki.VerifySignCtrl(verify));
        mPki.VerifySignCtrlAsync(verify);
        verify.Signature = new ArrayList<>(List.of((byte) 1, (byte) 2));
        assertEquals(CertificateServiceStandIn.VERIFY_FAILED, mPki.VerifySignCtrl(verify));
        assertEquals(List.of("verified 0", "verified 1"), mEvents);
    }

    @Test
    public void usbUpgradeSessionMovesFilesAndUpgrades() {
        usb();
        mUsb.registerUsbUpEventListener(new SoaUsbUpManager.UsbUpgradeEventListener() {
            @Override
            public void onUsbSftpStatus(UsbSftpStatus_Struct status) {
                mUsb.unRegisterUsbUpEventListener(this);
            }
        });
        // Listens to every event id from UsbDownUploadProgessEvent through UsbUpgradeProgressEvent
        // inclusive, which relies on those ids forming one contiguous integer range.
        for (int event = ListenEvent.UsbDownUploadProgessEvent; event <= ListenEvent.UsbUpgradeProgressEvent; event++) {
            mUsb.listen(event);
        }
        UsbSftpStatus_Struct sftp = new UsbSftpStatus_Struct();
        sftp.SftpStatus = 1;
        // Access is denied until the SFTP session is activated. Activation answers SESSION_OK and
        // raises "sftp 1", the one event the self-removing listener handles.
        assertEquals(UsbUpgradeServiceStandIn.SESSION_DENIED, mUsb.UsbUpgradeAccess(access(KEY)));
        assertEquals(UsbUpgradeServiceStandIn.SESSION_OK, mUsb.UsbUpgradeActive(sftp));
        // Uploading without access fails with UpDownloadError. After a wrong key is denied and the
        // right key accepted, starting an upgrade of a file never uploaded gives NoFileFound. The
        // upload then succeeds with progress events at 50 and 100.
        assertEquals(FileTransferResponse_Enum.UpDownloadError, mUsb.UsbUpgradeUpload(file("mcu.bin")));
        assertEquals(UsbUpgradeServiceStandIn.SESSION_DENIED,
                mUsb.UsbUpgradeAccess(access(new ArrayList<>(List.of((byte) 7)))));
        assertEquals(UsbUpgradeServiceStandIn.SESSION_OK, mUsb.UsbUpgradeAccess(access(KEY)));
        assertEquals(FileTransferResponse_Enum.NoFileFound, mUsb.UsbStartUpgrade("mcu.bin"));
        assertEquals(FileTransferResponse_Enum.Success, mUsb.UsbUpgradeUpload(file("mcu.bin")));
        // A log download needs the log to exist on the service. After addLog it succeeds, and
        // because progress was unlistened just before, it adds no progress entries.
        assertEquals(FileTransferResponse_Enum.NoFileFound, mUsb.UsbLogDownload(file("system.log")));
        mUsbService.addLog("system.log");
        mUsb.unlisten(ListenEvent.UsbDownUploadProgessEvent);
        assertEquals(FileTransferResponse_Enum.Success, mUsb.UsbLogDownload(file("system.log")));
        // Upgrading the uploaded file raises state, progress flag 0 and result events for mcu.bin.
        // Deactivating raises "sftp 0", and a later start fails with UpDownloadError.
        assertEquals(FileTransferResponse_Enum.Success, mUsb.UsbStartUpgrade("mcu.bin"));
        assertEquals(UsbUpgradeServiceStandIn.SESSION_OK, mUsb.UsbUpgradeInactive());
        assertEquals(FileTransferResponse_Enum.UpDownloadError, mUsb.UsbStartUpgrade("mcu.bin"));

        assertEquals(List.of("sftp 1", "progress mcu.bin 50", "progress mcu.bin 100", "state mcu.bin", "upgrade 0",
                "result mcu.bin", "sftp 0"), mEvents);
    }

    @Test
    public void connectDisconnectAndFallbacks() throws Exception {
        // Without a running service, both calls return -1. The fields are nulled so tearDown skips
        // managers whose service fields were never set.
        mPki = new SoaPkiManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mUsb = new SoaUsbUpManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        assertEquals(-1, mPki.VerifySignCtrl(new VerifySignCtrl_Struct()));
        assertEquals(-1, mUsb.UsbUpgradeInactive());
        mPki = null;
        mUsb = null;

        im();
        pki();
        usb();
        mImService.die();
        mPkiService.die();
        mUsbService.die();
        // Numbers 12, 6 and 10 tag the notices in start order and then stop order; after die() the
        // upgrade start returns -1.
        assertEquals(List.of("connected 12", "connected 6", "connected 10", "disconnected 12", "disconnected 6",
                "disconnected 10"), mServiceEvents.events);
        assertEquals(-1, mUsb.UsbStartUpgrade("mcu.bin"));
    }
}
