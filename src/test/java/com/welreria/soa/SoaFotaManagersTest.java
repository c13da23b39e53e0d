/*
 * Exercises SoaFotaControlManager and SoaFotaUpdateManager under Robolectric against services
 * started from FotaControlServiceStandIn and FotaUpdateServiceStandIn. Each helper starts the
 * service, builds the manager on the application context with the shared ServiceEvents recorder,
 * and registers a listener that turns every callback into a short string in mEvents. Answers
 * passed to callback-style calls are gathered in a separate list. Tests drive the service side
 * (offering updates, progress, link state, master requests) and the manager side in a fixed order,
 * then compare both lists with an exact expected sequence, so moving any step changes the expected
 * strings. tearDown unregisters listeners and stops services for whichever managers a test built.
 */
package com.welreria.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.FotaControlServiceStandIn;
import standin.FotaUpdateServiceStandIn;
import vendor.maxus.hardware.mce.fota.V1_0.AppointFlash_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.DownloadCtrlReq_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipVersionCheck_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FOTADescriptionNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FinalFlashResultNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FlashConditionSts_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.FlashSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FotaDescriptionInfo_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallDownloadSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallFlashSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.OverallSts_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.Response_Enum;
import vendor.maxus.hardware.mce.fota.V1_0.ShowFOTASts_Struct;

@RunWith(RobolectricTestRunner.class)
public class SoaFotaManagersTest {
    /**
     * Every listener callback appends one formatted line here, and the assertions compare the
     * whole ordered list, so both count and order matter.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * Shared by every manager built in a test, so connect and disconnect notices from both
     * services land in one ordered list.
     */
    private final ServiceEvents mServiceEvents = new ServiceEvents();
    private FotaControlServiceStandIn mControlService;
    private FotaUpdateServiceStandIn mUpdateService;
    private SoaFotaControlManager mControl;
    private SoaFotaUpdateManager mUpdate;

    /**
     * Formats each control-side callback as a keyword followed by the fields the tests compare;
     * enum and byte fields print as their numeric values.
     */
    private final SoaFotaControlManager.FotaEventListener mControlListener = new SoaFotaControlManager.FotaEventListener() {
        @Override
        public void FOTADescriptionNotify(FOTADescriptionNotify_Struct notify) {
            mEvents.add("description " + notify.NewVersion + " " + notify.Description);
        }

        @Override
        public void OverallDownloadSts(OverallDownloadSts_Struct sts) {
            mEvents.add("download " + sts.OverallSts + " " + sts.Progress);
        }

        @Override
        public void OverallFlashSts(OverallFlashSts_Struct sts) {
            mEvents.add("flash " + sts.FlashResult);
        }

        @Override
        public void FinalFlashResultNotify(FinalFlashResultNotify_Struct result) {
            mEvents.add("final " + result.FlashResult + " " + result.Version);
        }

        @Override
        public void AppointFlashResultNotify(byte result) {
            mEvents.add("appointed " + result);
        }

        @Override
        public void onFOTAStsQueryCtrl(ShowFOTASts_Struct sts) {
            mEvents.add("state " + sts.OverallSts + " " + sts.NewVersion);
        }

        @Override
        public void onFOTAUserConfirmCtrl(byte result) {
            mEvents.add("confirmed " + result);
        }

        @Override
        public void onMajorVersionQueryCtrl(String version) {
            mEvents.add("major " + version);
        }

        @Override
        public void onIcgmLinkCtrl(byte linkSts) {
            mEvents.add("link " + linkSts);
        }
    };

    private final SoaFotaUpdateManager.FotaEventListener mUpdateListener = new SoaFotaUpdateManager.FotaEventListener() {
        @Override
        public void ECUVersionCheckCtrlCallback(long request) {
            mEvents.add("versionCheck " + request);
        }

        @Override
        public void DownloadCtrlCallback(DownloadCtrlReq_Struct request) {
            mEvents.add("download " + request.NewVersion);
        }

        @Override
        public void FlashCtrlCallback(byte request) {
            mEvents.add("flash " + request);
        }
    };

    /**
     * Starts the service with major version 1.0, which MajorVersionQueryCtrl reports until a flash
     * completes, then builds the manager and registers the main listener.
     */
    private SoaFotaControlManager control() {
        mControlService = FotaControlServiceStandIn.start("1.0");
        mControl = new SoaFotaControlManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mControl.registerFotaEventListener(mControlListener);
        return mControl;
    }

    /**
     * Starts the update service before building the manager, in the same order as control().
     */
    private SoaFotaUpdateManager update() {
        mUpdateService = FotaUpdateServiceStandIn.start();
        mUpdate = new SoaFotaUpdateManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mUpdate.registerFotaEventListener(mUpdateListener);
        return mUpdate;
    }

    /**
     * The null checks limit cleanup to managers the test built: only those are unregistered and
     * have their service stopped.
     */
    @After
    public void tearDown() {
        if (mControl != null) {
            mControl.unRegisterFotaEventListener(mControlListener);
            mControlService.die();
        }
        if (mUpdate != null) {
            mUpdate.unRegisterFotaEventListener(mUpdateListener);
            mUpdateService.die();
        }
    }

    /**
     * Every ECU entry carries version 2.0; the control service joins the entries into the notify
     * description as "name: description" lines, so IVI/maps and IPK/gauges give "IVI: maps\nIPK:
     * gauges".
     */
    private static FotaDescriptionInfo_Struct ecu(String name, String description) {
        FotaDescriptionInfo_Struct info = new FotaDescriptionInfo_Struct();
        info.EcuName = name;
        info.Version = "2.0";
        info.Description = description;
        return info;
    }

    /**
     * Builds the appointment in epoch seconds relative to now: with currentTimeMillis 5_000_999,
     * integer division gives 5000, so at(3600) is 8600 and at(-60) is 4940, a time already past.
     */
    private static AppointFlash_Struct at(long secondsFromNow) {
        AppointFlash_Struct appoint = new AppointFlash_Struct();
        appoint.AppointTime = System.currentTimeMillis() / 1000 + secondsFromNow;
        return appoint;
    }

    @Test
    public void fotaControlCallbackFormsFollowDownloadAndFlash() {
        control();
        List<Object> answers = new ArrayList<>();
        // Both calls come before any update is offered, so each answers PreconditionsNotMet, the
        // first two entries of the expected answers.
        mControl.FOTAUserConfirmCtrl(FotaControlServiceStandIn.USER_CONFIRM, answers::add);
        mControl.AppointFlashTimeCtrl(at(3600), answers::add);

        // This extra listener removes itself inside its first description callback. The expected
        // mEvents still shows the main listener receiving every event, so unregistering during
        // dispatch must leave delivery to the others intact. It overrides one method only, so the
        // interface's other methods have default bodies.
        mControl.registerFotaEventListener(new SoaFotaControlManager.FotaEventListener() {
            @Override
            public void FOTADescriptionNotify(FOTADescriptionNotify_Struct notify) {
                mControl.unRegisterFotaEventListener(this);
            }
        });
        // Offering version 2.0 with two ECUs raises the single description event and puts the
        // state into InTheDownload, which the query on the next line reports.
        mControlService.offerUpdate("2.0", List.of(ecu("IVI", "maps"), ecu("IPK", "gauges")));
        mControl.FOTAStsQueryCtrl(sts -> answers.add(sts.OverallSts + " " + sts.NewVersion));
        // Reaching 100 percent raises "download 2 100" and allows an appointment: the past time
        // at(-60) is then Rejected, and at(3600) is Accepted and reported as "appointed 0".
        mControlService.downloadProgress(100);
        mControl.AppointFlashTimeCtrl(at(-60), answers::add);
        mControl.AppointFlashTimeCtrl(at(3600), answers::add);
        // Two ECUs were offered, so the description list size answer is 2.
        mControl.FotaDescriptionInfo_Field(list -> answers.add(list.size()));
        // Confirming after the download is Accepted and runs the flash, raising two "flash" events
        // and "final 2 2.0". After that, the major version query answers 2.0 instead of the
        // starting 1.0.
        mControl.FOTAUserConfirmCtrl(FotaControlServiceStandIn.USER_CONFIRM, answers::add);
        mControl.MajorVersionQueryCtrl(answers::add);
        // IcgmLinkCtrl answers with the link byte set on the service just before.
        mControlService.setIcgmLink((byte) 1);
        mControl.IcgmLinkCtrl(answers::add);

        assertEquals(List.of(Response_Enum.PreconditionsNotMet, Response_Enum.PreconditionsNotMet,
                OverallSts_Enum.InTheDownload + " 2.0", Response_Enum.Rejected, Response_Enum.Accepted, 2,
                Response_Enum.Accepted, "2.0", (byte) 1), answers);
        assertEquals(List.of("description 2.0 IVI: maps\nIPK: gauges", "download 2 100", "appointed 0", "flash 0",
                "flash 2", "final 2 2.0"), mEvents);
    }

    @Test
    public void fotaControlAsyncFormsAnswerListeners() {
        control();
        mControlService.offerUpdate("3.1", List.of(ecu("IVI", "fixes")));
        mControlService.downloadProgress(100);
        // NotMet flash conditions make the confirm below answer PreconditionsNotMet even though
        // the download has finished.
        mControlService.setFlashConditions(FlashConditionSts_Enum.NotMet);
        // Drops the description and download events raised during setup, so only events from the
        // async calls are compared.
        mEvents.clear();
        // The async forms return a response code and also deliver a result through the listener.
        // The status query returns Accepted and yields "state 2 3.1". Confirm returns
        // PreconditionsNotMet, and the unknown confirm byte 9 returns Rejected, each with its own
        // "confirmed" event.
        assertEquals(Response_Enum.Accepted, mControl.FOTAStsQueryCtrlAsync());
        assertEquals(Response_Enum.PreconditionsNotMet, mControl.FOTAUserConfirmCtrlAsync(FotaControlServiceStandIn.USER_CONFIRM));
        assertEquals(Response_Enum.Rejected, mControl.FOTAUserConfirmCtrlAsync((byte) 9));
        assertEquals(Response_Enum.Accepted, mControl.MajorVersionQueryCtrlAsync());
        assertEquals(Response_Enum.Accepted, mControl.IcgmLinkCtrlAsync());
        assertEquals(List.of("state 2 3.1", "confirmed 4", "confirmed 1", "major 1.0", "link 0"), mEvents);
    }

    @Test
    public void fotaUpdateCarriesMasterRequestsAndAppAnswers() {
        update();
        // Before OfferService the service reports the version-check request as not delivered;
        // after OfferService(0x51) the same request returns true.
        assertFalse(mUpdateService.requestVersionCheck(7));
        mUpdate.OfferService(0x51);
        // Removes itself on its first version-check callback, while the main listener goes on to
        // receive the download and flash requests.
        mUpdate.registerFotaEventListener(new SoaFotaUpdateManager.FotaEventListener() {
            @Override
            public void ECUVersionCheckCtrlCallback(long request) {
                mUpdate.unRegisterFotaEventListener(this);
            }
        });
        assertTrue(mUpdateService.requestVersionCheck(7));
        DownloadCtrlReq_Struct download = new DownloadCtrlReq_Struct();
        download.NewVersion = "2.0";
        mUpdateService.requestDownload(download);
        mUpdateService.requestFlash((byte) 1);
        assertEquals(List.of("versionCheck 7", "download 2.0", "flash 1"), mEvents);

        // The reverse direction: the service records each app answer under its method name, and
        // received() returns the argument that was passed.
        ECUChipVersionCheck_Struct version = new ECUChipVersionCheck_Struct();
        version.EcuName = "IVI";
        mUpdate.ECUVersionCheckCtrl(new ArrayList<>(List.of(version)));
        mUpdate.DownloadCtrl((byte) 0);
        FlashSts_Struct flash = new FlashSts_Struct();
        flash.Progress = 40;
        mUpdate.FlashSts(flash);
        assertEquals(List.of(version), mUpdateService.received("ECUVersionCheckCtrl"));
        assertEquals((byte) 0, mUpdateService.received("DownloadCtrl"));
        assertEquals(flash, mUpdateService.received("FlashSts"));
    }

    @Test
    public void connectAndDisconnectNotices() {
        // ServiceEvents records a "connected" notice per service in start order and a
        // "disconnected" notice in stop order, each tagged with a service number.
        control();
        update();
        mControlService.die();
        mUpdateService.die();
        assertEquals(List.of("connected 3", "connected 9", "disconnected 3", "disconnected 9"), mServiceEvents.events);
        // Once the service is gone, the async query returns -1 and calls toward the service are
        // not delivered, so received() gives null.
        assertEquals(-1, mControl.FOTAStsQueryCtrlAsync());
        mUpdate.UpgradeHandleCtrl((byte) 1);
        assertNull(mUpdateService.received("UpgradeHandleCtrl"));
    }
}
