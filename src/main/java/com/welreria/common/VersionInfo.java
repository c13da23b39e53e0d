/*
 * Static readers that return version and identity strings, taken from Android system properties
 * and Build.ID. None of them cache, so each call reads the current property. A missing property
 * yields either an empty string or VERSION_IN_DEVELOPING, depending on the getter.
 */
package com.welreria.common;

import android.os.Build;
import android.os.SystemProperties;

public class VersionInfo {

    /**
     * Fallback returned when the UUID and screen properties are unset. The other property getters
     * fall back to an empty string instead.
     */
    private static final String VERSION_IN_DEVELOPING = "in develoing";


    public static String getIVIMPUVersion() {
        // Build.ID comes from the platform build itself, so it cannot be missing.
        return Build.ID;
    }

    public static String getIVIMCUVersion() {
        return SystemProperties.get("persist.mcu.version", "");
    }

    public static String getIVIHardWareVersion() {
        return SystemProperties.get("persist.hardware.version", "");
    }

    public static String getIVIOSVersion() {
        return SystemProperties.get("persist.os.version", "");
    }

    /**
     * Returns null when the boolean property config.disable_tbox is true, so callers must check
     * for null. Otherwise it returns a new TboxInfo holding fixed literal strings that are not
     * read from any property.
     */
    public static TboxInfo getTboxInfo() {
        TboxInfo tboxInfo = null;
        //Check if tbox is disabled
        boolean disabletbox = SystemProperties.getBoolean("config.disable_tbox", false);
        if (!disabletbox) {
            tboxInfo = new TboxInfo();
            tboxInfo.setAppVersion("Just an interface");
            tboxInfo.setBSPVersion("In developing");
            tboxInfo.setMCUVersion("In developing");
            tboxInfo.setTotalVersion("In developing");
        }
        return tboxInfo;
    }

    public static String getIVIFWKVersion() {
        return SystemProperties.get("ro.welreria.framework.version","");
    }


    public static String getSNVersion() {
        return SystemProperties.get("persist.sn.version", "");
    }

    public static String getVINVersion() {
        return SystemProperties.get("persist.vin.version", "");
    }

    public static String getUUIDVersion() {
        return SystemProperties.get("persist.uuid.version", VERSION_IN_DEVELOPING);
    }
    public static  String getSwscreenVersion(){
        return SystemProperties.get("persist.sw_screen.version", VERSION_IN_DEVELOPING);
    }
    public static  String getHwscreenVersion(){
        return SystemProperties.get("persist.hw_screen.version", VERSION_IN_DEVELOPING);
    }
    public static String getIpkHwScreenVersion() {
        return SystemProperties.get("persist.ipk.screen.hard.version", VERSION_IN_DEVELOPING);
    }

    public static String getIpkSwScreenVersion() {
        return SystemProperties.get("persist.ipk.screen.soft.version", VERSION_IN_DEVELOPING);
    }

}
