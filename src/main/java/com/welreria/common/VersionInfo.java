package com.welreria.common;

import android.os.Build;
import android.os.SystemProperties;

public class VersionInfo {

    private static final String VERSION_IN_DEVELOPING = "in develoing";


    /**
     * The build ID is fixed into the system image and does not change at runtime.
     */
    public static String getIVIMPUVersion() {
        return Build.ID;
    }

    public static String getIVIMCUVersion() {
        // Returns an empty string when the property is unset. The hardware, OS, SN and VIN getters
        // behave the same way.
        String mcuVersion = SystemProperties.get("persist.mcu.version", "");
        return mcuVersion;
    }

    public static String getIVIHardWareVersion() {
        String ivihwVersion = SystemProperties.get("persist.hardware.version", "");
        return ivihwVersion;
    }

    public static String getIVIOSVersion() {
        String iviosVersion = SystemProperties.get("persist.os.version", "");
        return iviosVersion;
    }

    /**
     * Returns null when config.disable_tbox is true, so callers must check for null. Otherwise the
     * fields hold fixed strings, not values read from a device.
     */
    public static TboxInfo getTboxInfo() {
        TboxInfo mTboxInfo = null;
        //Check if tbox is disabled
        boolean disabletbox = SystemProperties.getBoolean("config.disable_tbox", false);
        if (!disabletbox) {
            mTboxInfo = new TboxInfo();
            mTboxInfo.setAppVersion("Just an interface");
            mTboxInfo.setBSPVersion("In developing");
            mTboxInfo.setMCUVersion("In developing");
            mTboxInfo.setTotalVersion("In developing");
        }
        return mTboxInfo;
    }

    public static String getIVIFWKVersion() {
        // The ro. prefix means the value is set once at boot and cannot change while the system
        // runs.
        String iviFwkVersion = SystemProperties.get("ro.welreria.framework.version","");
        return iviFwkVersion;
    }


    public static String getSNVersion() {
        String mSNVersion = SystemProperties.get("persist.sn.version", "");
        return mSNVersion;
    }

    public static String getVINVersion() {
        String str = "";
        String mVINVersion = SystemProperties.get("persist.vin.version", "");
        return mVINVersion;
    }

    public static String getUUIDVersion() {
        // When the property is unset this and the three screen getters return "in develoing", not
        // an empty string. The two groups of getters therefore report an unset property
        // differently.
        String mVersion = SystemProperties.get("persist.uuid.version", VERSION_IN_DEVELOPING);
        return mVersion;
    }
    public static  String getSwscreenVersion(){
        String mSwscreenVersion = SystemProperties.get("persist.sw_screen.version", VERSION_IN_DEVELOPING);
        return mSwscreenVersion;
    }
    public static  String getHwscreenVersion(){
        String mHwscreenVersion = SystemProperties.get("persist.hw_screen.version", VERSION_IN_DEVELOPING);
        return mHwscreenVersion;
    }
    public static String getIpkHwScreenVersion() {
        String mVersion = SystemProperties.get("persist.ipk.screen.hard.version", VERSION_IN_DEVELOPING);
        return mVersion;
    }

    public static String getIpkSwScreenVersion() {
        String mVersion = SystemProperties.get("persist.ipk.screen.soft.version", VERSION_IN_DEVELOPING);
        return mVersion;
    }

}
