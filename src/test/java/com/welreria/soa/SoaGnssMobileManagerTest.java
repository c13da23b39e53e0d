/*
 * Exercises SoaGnssManager and SoaMobileManager under Robolectric against services started from
 * GNSSServiceStandIn and MobileServiceStandIn. Helpers start a service, build the manager with the
 * shared ServiceEvents recorder and register a listener that writes each callback into mEvents as
 * a keyword plus values. Tests feed positions or network registrations into the service and check
 * three things: synchronous field reads, async reads that answer through the listener, and event
 * delivery that begins only after listen() and stops after unlisten().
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

import standin.GNSSServiceStandIn;
import standin.MobileServiceStandIn;
import vendor.maxus.hardware.mce.gps.V1_0.CallMethod;
import vendor.maxus.hardware.mce.gps.V1_0.GPSCustomDataForIMU_Struct;
import vendor.maxus.hardware.mce.gps.V1_0.GPSCustomData_Struct;
import vendor.maxus.hardware.mce.gps.V1_0.isFixed_Enum;
import vendor.maxus.hardware.mce.mobile_net.V1_0.BS_Struct;
import vendor.maxus.hardware.mce.mobile_net.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.mobile_net.V1_0.NetType_Enum;
import vendor.maxus.hardware.mce.mobile_net.V1_0.NetType_Struct;

@RunWith(RobolectricTestRunner.class)
public class SoaGnssMobileManagerTest {
    /**
     * Ordered record of listener callbacks; assertions check exact contents, and one test checks a
     * sublist by index.
     */
    private final List<String> mEvents = new ArrayList<>();
    private final ServiceEvents mServiceEvents = new ServiceEvents();
    private GNSSServiceStandIn mGnssService;
    private MobileServiceStandIn mMobileService;
    private SoaGnssManager mGnss;
    private SoaMobileManager mMobile;

    private final SoaGnssManager.GnssEventListener mGnssListener = new SoaGnssManager.GnssEventListener() {
        @Override
        public void onGPSSWVersion(String version) {
            mEvents.add("sw " + version);
        }

        @Override
        public void onGPSFrequency(float frequency) {
            mEvents.add("frequency " + frequency);
        }

        @Override
        public void onGPSRawGNSSData(String raw) {
            mEvents.add("raw " + raw);
        }

        @Override
        public void onGPSCustomData(GPSCustomData_Struct data) {
            mEvents.add("fix " + data.isFixed + " " + data.latitude);
        }

        @Override
        public void onGPSCustomDataForIMU(GPSCustomDataForIMU_Struct data) {
            mEvents.add("imu " + data.isFixed);
        }
    };

    private final SoaMobileManager.MobileEventListener mMobileListener = new SoaMobileManager.MobileEventListener() {
        @Override
        public void onICCID(String iccid) {
            mEvents.add("iccid " + iccid);
        }

        @Override
        public void onCSQ(byte csq) {
            mEvents.add("csq " + csq);
        }

        @Override
        public void onNetType(NetType_Struct netType) {
            mEvents.add("net " + netType.NetType + " " + netType.Operator);
        }

        @Override
        public void onNetConnection(byte connection) {
            mEvents.add("connection " + connection);
        }
    };

    /**
     * The software and hardware version strings given here come back unchanged from the version
     * field reads.
     */
    private void gnss() {
        mGnssService = GNSSServiceStandIn.start("GNSS 2.1", "HW B");
        mGnss = new SoaGnssManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mGnss.registerGnssEventListener(mGnssListener);
    }

    private void mobile() {
        // The ICCID, IMEI and IMSI given here come back unchanged from the matching field reads.
        mMobileService = MobileServiceStandIn.start("89860012345678901234", "860000000000001", "460001234567890");
        mMobile = new SoaMobileManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mMobile.registerMobileEventListener(mMobileListener);
    }

    /**
     * The fallback test sets its unconnected managers back to null, so these checks skip the
     * service fields it never set.
     */
    @After
    public void tearDown() {
        if (mGnss != null) {
            mGnss.unRegisterGnssEventListener(mGnssListener);
            mGnssService.die();
        }
        if (mMobile != null) {
            mMobile.unRegisterMobileEventListener(mMobileListener);
            mMobileService.die();
        }
    }

    /**
     * All cells share MCC 460; the signal is narrowed to a byte and is what the CSQ reads are
     * compared against.
     */
    private static BS_Struct cell(int id, int signal) {
        BS_Struct bs = new BS_Struct();
        bs.MCC = 460;
        bs.CellID = id;
        bs.Signal = (byte) signal;
        return bs;
    }

    @Test
    public void gnssReadsVersionsFrequencyAndPosition() {
        gnss();
        // Latitude 31.2304 and longitude 121.4737 are written in GGA as degrees and minutes:
        // 0.2304 × 60 = 13.824 gives 3113.8240, and 0.4737 × 60 = 28.422 gives 12128.4220.
        // Altitude 12.5 and 7 satellites fill the later fields.
        mGnssService.fix(31.2304, 121.4737, 12.5f, 10f, 90f, 7);
        assertEquals("GNSS 2.1", mGnss.GPSSWVersion_Field());
        assertEquals("HW B", mGnss.GPSHWVersion_Field());
        // Frequency reads 1 before any write.
        assertEquals(1f, mGnss.GPSFrequency_Field(), 0f);
        assertEquals(isFixed_Enum.Fixed, mGnss.GPSCustomData_Field().isFixed);
        assertEquals(31.2304, mGnss.GPSCustomData_Field().latitude, 1e-9);
        assertEquals(10f, mGnss.GPSCustomDataForIMU_Field().f_VelEnu00, 1e-4f);
        String raw = mGnss.GPSRawGNSSData_Field();
        // The regex checks the sentence shape apart from the time of day. The two hex digits after
        // '*' must then equal the XOR of every character between '$' and '*', the NMEA checksum
        // rule.
        assertTrue(raw, raw.matches("\\$GPGGA,\\d{6}\\.00,3113\\.8240,N,12128\\.4220,E,1,07,1\\.0,12\\.5,M,0\\.0,M,,\\*[0-9A-F]{2}"));
        int checksum = 0;
        for (char c : raw.substring(1, raw.indexOf('*')).toCharArray()) {
            checksum ^= c;
        }
        assertEquals(checksum, Integer.parseInt(raw.substring(raw.indexOf('*') + 1), 16));

        // Writing 5 takes effect, but the following write of 50 leaves the value at 5, as the last
        // assertion expects.
        mGnss.set_GPSFrequency_Field((byte) 5);
        mGnss.set_GPSFrequency_Field((byte) 50);
        assertEquals(5f, mGnss.GPSFrequency_Field(), 0f);
    }

    @Test
    public void gnssEventsFollowAsyncReadsAndListen() {
        gnss();
        // Removes itself on its first version callback; the main listener still gets every event
        // counted below.
        mGnss.registerGnssEventListener(new SoaGnssManager.GnssEventListener() {
            @Override
            public void onGPSSWVersion(String version) {
                mGnss.unRegisterGnssEventListener(this);
            }
        });
        // Async calls answer through the listener: the version read adds "sw GNSS 2.1", and the
        // frequency write adds "frequency 2.0", the float printed with one decimal.
        mGnss.GPSSWVersion_FieldAsync();
        mGnss.set_GPSFrequency_FieldAsync((byte) 2);
        // This fix arrives before listen(), so it raises no events. Only the fix after
        // listen(CallMethod.Event) adds the raw, fix and imu entries, five events in total.
        mGnssService.fix(31.0, 121.0, 0f, 0f, 0f, 2);
        mGnss.listen(CallMethod.Event);
        // A southern, western position prints S and W with unsigned minutes: 33.5° is 3330.0000,
        // and 70.25° is 07015.0000 with the longitude padded to three degree digits. With 3
        // satellites, the expected fix quality and isFixed are both 0.
        mGnssService.fix(-33.5, -70.25, 0f, 0f, 0f, 3);
        assertEquals(5, mEvents.size());
        assertEquals(List.of("sw GNSS 2.1", "frequency 2.0"), mEvents.subList(0, 2));
        assertTrue(mEvents.get(2), mEvents.get(2).matches("raw \\$GPGGA,[0-9.]+,3330\\.0000,S,07015\\.0000,W,0,03,.*"));
        assertEquals(List.of("fix 0 -33.5", "imu 0"), mEvents.subList(3, 5));
    }

    @Test
    public void mobileReadsModemAndNetwork() {
        mobile();
        // Modem status 1 plus a 4G registration with cells at signal 20 and 28 makes CSQ read 28,
        // the larger value and the second cell.
        mMobileService.setModemStatus((byte) 1);
        mMobileService.register(NetType_Enum._4G, "CMCC", List.of(cell(11, 20), cell(12, 28)));
        assertEquals(1, mMobile.ModemStatus_Field());
        assertEquals("89860012345678901234", mMobile.ICCID_Field());
        assertEquals("860000000000001", mMobile.IMEI_Field());
        assertEquals("460001234567890", mMobile.IMSI_Field());
        assertEquals(28, mMobile.CSQ_Field());
        assertEquals(NetType_Enum._4G, mMobile.NetType_Field().NetType);
        assertEquals(2, mMobile.BSInfo_Field().size());
        assertEquals(1, mMobile.NetConnection_Field());
        assertEquals(1, mMobile.get_NetConnection());

        // Dropping the modem status to 0, with no new registration, resets the network type to
        // NoNetwork and the connection to 0.
        mMobileService.setModemStatus((byte) 0);
        assertEquals(NetType_Enum.NoNetwork, mMobile.NetType_Field().NetType);
        assertEquals(0, mMobile.get_NetConnection());
    }

    @Test
    public void mobileEventsFollowAsyncReadsAndListen() {
        mobile();
        mMobile.registerMobileEventListener(new SoaMobileManager.MobileEventListener() {
            @Override
            public void onICCID(String iccid) {
                mMobile.unRegisterMobileEventListener(this);
            }
        });
        mMobile.ICCID_FieldAsync();
        // Only listened fields raise events. The 3G registration yields a net and a csq event, but
        // after unlisten(CSQ_Field) the 2G registration yields only the net event.
        mMobile.listen(ListenEvent.NetType_Field);
        mMobile.listen(ListenEvent.CSQ_Field);
        mMobileService.register(NetType_Enum._3G, "CU", List.of(cell(1, 15)));
        mMobile.unlisten(ListenEvent.CSQ_Field);
        mMobileService.register(NetType_Enum._2G, "CU", List.of(cell(1, 9)));
        assertEquals(List.of("iccid 89860012345678901234", "net 3 CU", "csq 15", "net 2 CU"), mEvents);
    }

    @Test
    public void connectDisconnectAndFallbacks() {
        // Managers built with no service running fall back to null for strings and -1 for numbers.
        // The fields are then nulled so tearDown skips these managers, whose service fields were
        // never set.
        mGnss = new SoaGnssManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        mMobile = new SoaMobileManager(RuntimeEnvironment.getApplication(), mServiceEvents);
        assertNull(mGnss.GPSSWVersion_Field());
        assertEquals(-1, mMobile.CSQ_Field());
        assertNull(mMobile.ICCID_Field());
        mGnss = null;
        mMobile = null;

        gnss();
        mobile();
        mGnssService.die();
        mMobileService.die();
        // Service numbers 2 and 7 tag the notices in start order and then stop order; after die()
        // the position read falls back to null.
        assertEquals(List.of("connected 2", "connected 7", "disconnected 2", "disconnected 7"), mServiceEvents.events);
        assertNull(mGnss.GPSCustomData_Field());
    }
}
