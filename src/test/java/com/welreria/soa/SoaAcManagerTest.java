/*
 * Tests the air-conditioning manager against a service that connect() starts, or against no
 * service at all in the test that covers that case. Connection notices and AC events land in one
 * list, and every assertion follows its calls directly with no looper idling, so deliveries happen
 * before each call returns. Listeners added by connect() are tracked so tearDown can remove them,
 * and tearDown kills the service only when one was started.
 */
package com.welreria.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.AirControlServiceStandIn;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOff_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACRcctnSts_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACRcctn_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.ac.V1_0.Response_Enum;

@RunWith(RobolectricTestRunner.class)
public class SoaAcManagerTest {
    private final List<String> mEvents = new ArrayList<>();
    /**
     * Only connect() adds here; listeners that remove themselves during a test are not tracked.
     */
    private final List<SoaAcManager.AcEventListener> mRegistered = new ArrayList<>();
    private AirControlServiceStandIn mService;
    private SoaAcManager mManager;

    private final SoaProfile.ServiceListener mServiceListener = new SoaProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, SoaProfile proxy) {
            // Records whether the proxy is this manager; the null check makes it true when the
            // notice arrives inside the constructor, before mManager is assigned.
            mEvents.add("connected " + profile + " " + (proxy == mManager || mManager == null));
        }

        @Override
        public void onServiceDisconnected(int profile) {
            mEvents.add("disconnected " + profile);
        }
    };

    private final SoaAcManager.AcEventListener mListener = new SoaAcManager.AcEventListener() {
        @Override
        public void onHVACOnOffStatus(HVACOnOffSts_Struct status) {
            mEvents.add("onOff " + status.HVACOnOff);
        }

        @Override
        public void onHVACRcctnStatus(byte status) {
            mEvents.add("rcctn " + status);
        }

        @Override
        public void onBluetoothNRSetStatus(byte status) {
            mEvents.add("quiet " + status);
        }

        @Override
        public void onHVACAutoDefrostSetStatus(byte status) {
            mEvents.add("autoDefrost " + status);
        }

        @Override
        public void onHVACOnOffCtrlCallBack(byte result) {
            mEvents.add("onOffResult " + result);
        }

        @Override
        public void onHVACTemCtrlCallBack(byte result) {
            mEvents.add("temResult " + result);
        }
    };

    /**
     * Starts the service before constructing the manager; the disconnect test reads the connected
     * notice right after this returns, so it is delivered before connect() returns.
     */
    private SoaAcManager connect() {
        mService = AirControlServiceStandIn.start();
        mManager = new SoaAcManager(RuntimeEnvironment.getApplication(), mServiceListener);
        mManager.registerAcEventListener(mListener);
        mRegistered.add(mListener);
        return mManager;
    }

    private static HVACOnOffCtrl_Struct onOff(byte value) {
        HVACOnOffCtrl_Struct req = new HVACOnOffCtrl_Struct();
        req.HVACOnOff = value;
        return req;
    }

    private static HVACTemCtrl_Struct temperature(float driver, float passenger) {
        HVACTemCtrl_Struct req = new HVACTemCtrl_Struct();
        req.HVACDrvTem = driver;
        req.HVACPassTem = passenger;
        return req;
    }

    @After
    public void tearDown() {
        for (SoaAcManager.AcEventListener listener : mRegistered) {
            mManager.unRegisterAcEventListener(listener);
        }
        // The no-service test never starts one, so mService may be null.
        if (mService != null) {
            mService.die();
        }
    }

    @Test
    public void connectsAndReportsDisconnectWhenServiceDies() {
        connect();
        assertEquals("connected 1 true", mEvents.get(0));
        mService.die();
        // Death is reported at once, and controls then return -1.
        assertEquals("disconnected 1", mEvents.get(1));
        assertEquals(-1, mManager.HVACOnOffCtrl(onOff(HVACOnOff_Enum.On)));
    }

    @Test
    public void withoutServiceConstructorIsQuietAndCallsFallBack() {
        // No service is running, so construction raises no connected notice, status reads give
        // null or -1, controls give -1, and the async form calls nothing back.
        mManager = new SoaAcManager(RuntimeEnvironment.getApplication(), mServiceListener);
        assertTrue(mEvents.isEmpty());
        assertNull(mManager.HVACOnOffSts_Field());
        assertEquals(-1, mManager.HVACRcctnSts_Field());
        assertEquals(-1, mManager.HVACTemCtrl(temperature(20f, 21f)));
        mManager.HVACOnOffCtrlAsync(onOff(HVACOnOff_Enum.On));
        assertTrue(mEvents.isEmpty());
    }

    @Test
    public void readsStatusFromService() {
        connect();
        // The service starts with the AC off; the writes below are read back through the status
        // fields.
        assertEquals(HVACOnOff_Enum.Off, mManager.HVACOnOffSts_Field().HVACOnOff);
        mManager.HVACOnOffCtrl(onOff(HVACOnOff_Enum.On));
        mManager.HVACRcctnCtrl(HVACRcctn_Enum.InteriorCirculation);
        mManager.HVACTemCtrl(temperature(19.5f, 24f));
        HVACBlwrLvlCtrl_Struct blower = new HVACBlwrLvlCtrl_Struct();
        blower.HVACBlwrLvl = 5;
        mManager.HVACBlwrLvlCtrl(blower);

        assertEquals(HVACOnOff_Enum.On, mManager.HVACOnOffSts_Field().HVACOnOff);
        assertEquals(HVACRcctnSts_Enum.InteriorCirculation, mManager.HVACRcctnSts_Field());
        assertEquals(19.5f, mManager.HVACTemSts_Field().HVACDrvTem, 0f);
        assertEquals(24f, mManager.HVACTemSts_Field().HVACPassTem, 0f);
        assertEquals(5, mManager.HVACBlwrLvlSts_Field().HVACBlwrLvl);
    }

    @Test
    public void controlsReturnServiceResultAndAsyncFormsCallBack() {
        connect();
        // Temperature answers PreconditionsNotMet while the AC is off, both here before it is
        // switched on and in the async call after it is switched off; once it is on, 40 for the
        // driver is Rejected, as is the Reserved on/off value.
        assertEquals(Response_Enum.PreconditionsNotMet, mManager.HVACTemCtrl(temperature(20f, 20f)));
        assertEquals(Response_Enum.Accepted, mManager.HVACOnOffCtrl(onOff(HVACOnOff_Enum.On)));
        assertEquals(Response_Enum.Rejected, mManager.HVACOnOffCtrl(onOff(HVACOnOff_Enum.Reserved)));
        assertEquals(Response_Enum.Rejected, mManager.HVACTemCtrl(temperature(40f, 20f)));

        mEvents.clear();
        // The async forms deliver their responses through onHVACOnOffCtrlCallBack and
        // onHVACTemCtrlCallBack, in call order, before the assertion runs.
        mManager.HVACOnOffCtrlAsync(onOff(HVACOnOff_Enum.Off));
        mManager.HVACTemCtrlAsync(temperature(20f, 20f));
        assertEquals(List.of("onOffResult 0", "temResult " + Response_Enum.PreconditionsNotMet), mEvents);
    }

    @Test
    public void statusEventsFollowListenAndRegistration() {
        connect();
        // Only these three status fields are listened to; recirculation is not, so its change
        // below produces no event.
        mManager.listen(ListenEvent.HVACOnOffSts_Field);
        mManager.listen(ListenEvent.BPACQuietSetSts_Field);
        mManager.listen(ListenEvent.HVACAtDefSetSts_Field);
        mEvents.clear();
        // Removes itself during its first status callback and records nothing; the expected list
        // shows mListener still receives each event.
        mManager.registerAcEventListener(new SoaAcManager.AcEventListener() {
            @Override
            public void onHVACOnOffStatus(HVACOnOffSts_Struct status) {
                mManager.unRegisterAcEventListener(this);
            }
        });
        mManager.HVACOnOffCtrl(onOff(HVACOnOff_Enum.On));
        mManager.BPACQuietSetCtrl((byte) 1);
        mManager.HVACAtDefSetCtrl((byte) 2);
        mManager.HVACRcctnCtrl(HVACRcctn_Enum.ExteriorCirculation);
        assertEquals(List.of("onOff 1", "quiet 1", "autoDefrost 2"), mEvents);

        mEvents.clear();
        // An explicit async read delivers the recirculation status even though that field is not
        // listened to, while the unlisten stops the on/off change from reporting.
        mManager.HVACRcctnSts_FieldAsync();
        mManager.unlisten(ListenEvent.HVACOnOffSts_Field);
        mManager.HVACOnOffCtrl(onOff(HVACOnOff_Enum.Off));
        assertEquals(List.of("rcctn " + HVACRcctnSts_Enum.ExteriorCirculation), mEvents);

        mEvents.clear();
        // After this, neither an explicit async read nor a listened field reaches mListener;
        // tearDown still removes it a second time.
        mManager.unRegisterAcEventListener(mListener);
        mManager.HVACOnOffSts_FieldAsync();
        mManager.BPACQuietSetCtrl((byte) 2);
        assertTrue(mEvents.isEmpty());
    }
}
