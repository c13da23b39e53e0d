/*
 * Tests the com.welreria.common helpers: vehicle configuration decoded from system properties, the
 * bundled config table, the package whitelists, default values, version properties, and MaxusLog's
 * logging and masking. The OfflineConfig tests need a fixed order: config sets all five vendor
 * properties first, and only then constructs OfflineConfig, whose getters are checked. Each
 * property is built from ZEROS, with withBytes patching single bytes, so a test states only the
 * bytes that matter.
 */
package com.welreria.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemProperties;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    /**
     * 64 hex digits, that is 32 zero bytes, the length given here to a well-formed config
     * property.
     */
    private static final String ZEROS = "0000000000000000000000000000000000000000000000000000000000000000";

    /**
     * Arguments come in (byte index, value) pairs, and each value is written as two uppercase hex
     * digits at character index*2. Example: withBytes(26, 0x01, 27, 0xF4) replaces characters 52
     * to 55 with "01F4" and leaves the rest zero.
     */
    private static String withBytes(int... indexAndValue) {
        StringBuilder s = new StringBuilder(ZEROS);
        for (int i = 0; i < indexAndValue.length; i += 2) {
            s.replace(indexAndValue[i] * 2, indexAndValue[i] * 2 + 2, String.format("%02X", indexAndValue[i + 1]));
        }
        return s.toString();
    }

    private static OfflineConfig config(String ivi1, String ivi2, String ivi3, String ipk1, String ipk2) {
        SystemProperties.set("persist.vendor.vehicle.ivi.config1", ivi1);
        SystemProperties.set("persist.vendor.vehicle.ivi.config2", ivi2);
        SystemProperties.set("persist.vendor.vehicle.ivi.config3", ivi3);
        SystemProperties.set("persist.vendor.vehicle.ipk.config1", ipk1);
        SystemProperties.set("persist.vendor.vehicle.ipk.config2", ipk2);
        return new OfflineConfig(RuntimeEnvironment.getApplication());
    }

    @Test
    public void offlineConfigDecodesProperties() {
        // national code 0, series 0x11, telematics 1, air quality bit 1 set, IBDU bit 4 set
        OfflineConfig cfg = config(withBytes(1, 0x00, 2, 0x11, 18, 0x01),
                withBytes(10, 0x02), withBytes(0, 0x10), withBytes(8, 0x08, 26, 0x01, 27, 0xF4), ZEROS);
        assertEquals(0, cfg.getNationalCode());
        assertEquals(1, cfg.getTelematics());
        assertEquals(1, cfg.getCarNetType());
        assertEquals(1 | 2, cfg.getRadioType());
        assertFalse(cfg.supportVehiclePowerOff());
        assertEquals(1, cfg.getRearFog());
        assertEquals(1, cfg.getTirePressureMonitorSystem());
        // Bytes 26 and 27 of the first IPK property read as one big-endian number: 0x01F4 = 256 +
        // 244 = 500.
        assertEquals(500, cfg.getCfgMainteanceDistance());
        assertArrayEquals(new byte[] {(byte) 0xA5, 0x01}, OfflineConfig.hexStringToByteArray("A501"));
    }

    @Test
    public void offlineConfigLeavesRowsOfWrongLengthPropertyUnset() {
        // ivi3 "12" and ipk1 "123" are shorter than 64 digits. With them, national code, tire
        // pressure and maintenance distance stay 0, while supportVehiclePowerOff is still set from
        // byte 0 of ipk2.
        OfflineConfig cfg = config(withBytes(1, 0x05), ZEROS, "12", "123", withBytes(0, 0x01));
        assertEquals(0, cfg.getNationalCode());
        assertTrue(cfg.supportVehiclePowerOff());
        assertEquals(0, cfg.getTirePressureMonitorSystem());
        assertEquals(0, cfg.getCfgMainteanceDistance());

        // With an empty ipk1, byte 1 of ivi1 now yields national code 5, while series byte 0x99
        // gives car net type 0.
        cfg = config(withBytes(1, 0x05, 2, 0x99), ZEROS, ZEROS, "", withBytes(0, 0x01));
        assertEquals(5, cfg.getNationalCode());
        assertEquals(0, cfg.getCarNetType());
    }

    @Test
    public void offlineConfigTableReadsShippedFile() {
        // OfflineConfigTable reads its values from a file shipped with the code. Index 99 gets the
        // same radio mask as index 2, and an unknown parent yields null rather than an empty list.
        OfflineConfigTable table = new OfflineConfigTable();
        assertEquals(1 | 2, table.getRadioTypeFromXml(0));
        assertEquals(2 | 4 | 8, table.getRadioTypeFromXml(1));
        assertEquals(1 | 2 | 4, table.getRadioTypeFromXml(2));
        assertEquals(1 | 2 | 4, table.getRadioTypeFromXml(99));
        assertEquals("zh_CN", table.getConfigValue("Language", "Default").get(0));
        assertNull(table.getConfigValue("NoSuchParent", "Default"));
    }

    @Test
    public void saicSystemConfigWhitelists() {
        SaicSystemConfig config = SaicSystemConfig.getInstance();
        assertTrue(config.isInPermissionsWhiteList("com.welreria.settings"));
        assertFalse(config.isInPermissionsWhiteList("com.welreria.btphone"));
        assertTrue(config.isInNotificationWhiteList("com.welreria.btphone"));
        assertFalse(config.isInNotificationWhiteList(null));
    }

    @Test
    public void systemDefaultValueReadsDefaults() {
        assertEquals(1, SystemDefaultValue.getMessageNoticeType());
        assertEquals(1 | 2, SystemDefaultValue.getRadioType(0));
        assertEquals(2 | 4, SystemDefaultValue.getRadioType(1));
        assertEquals(2, SystemDefaultValue.getRadioType(2));
        // A negative index gets the same radio type as index 2.
        assertEquals(2, SystemDefaultValue.getRadioType(-1));
    }

    @Test
    public void versionInfoReadsProperties() {
        // An unset property reads back as an empty string, as getIVIOSVersion shows. Setting
        // config.disable_tbox to "true" makes getTboxInfo return null.
        SystemProperties.set("persist.mcu.version", "MCU_1.2");
        SystemProperties.set("persist.vin.version", "LSV123");
        assertEquals("MCU_1.2", VersionInfo.getIVIMCUVersion());
        assertEquals("LSV123", VersionInfo.getVINVersion());
        assertEquals("", VersionInfo.getIVIOSVersion());
        assertEquals("in develoing", VersionInfo.getUUIDVersion());
        assertEquals("In developing", VersionInfo.getTboxInfo().getBSPVersion());
        SystemProperties.set("config.disable_tbox", "true");
        assertNull(VersionInfo.getTboxInfo());
    }

    @Test
    public void maxusLogReachesNativeLibraryAndLogBuffer() {
        // These three calls carry no assertion: each only has to return without throwing.
        MaxusLog.secureLog(MaxusLog.MODULE_SOA, MaxusLog.EVENT_TYPE_SECURE_BOOT, 7, "boot ok");
        MaxusLog.secureLogToMcu(MaxusLog.MODULE_BT, MaxusLog.EVENT_TYPE_SECURE_DIAG, 8, "diag", 9);
        MaxusLog.criticalLog(MaxusLog.MODULE_POWER, "power lost");

        // cw logs at WARN under the tag MaxusCriticalLog and si under MaxusSecurityLog, both into
        // the log buffer that ShadowLog captures.
        MaxusLog.cw("critical text");
        MaxusLog.si("security text");
        ShadowLog.LogItem critical = ShadowLog.getLogsForTag("MaxusCriticalLog").get(0);
        assertEquals(Log.WARN, critical.type);
        assertEquals("critical text", critical.msg);
        assertEquals("security text", ShadowLog.getLogsForTag("MaxusSecurityLog").get(0).msg);

        // pii returns the text untouched when its flag is true, and "null" for a null text.
        // Otherwise the text is hidden, either as "[****]" or as 27 URL-safe Base64 characters in
        // brackets.
        assertEquals("plain", MaxusLog.pii(true, "plain"));
        assertEquals("null", MaxusLog.pii(false, null));
        String masked = MaxusLog.pii(false, "secret");
        assertTrue(masked, masked.equals("[****]") || masked.matches("\\[[A-Za-z0-9_-]{27}\\]"));
    }
}
