package com.welreria.common;

import android.annotation.UnsupportedAppUsage;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers that send security and critical records to the native library, and text to the
 * log buffer with fixed tags.
 */
public final class MaxusLog {
    /**
     * Read once at class load. It decides whether pii() shows a digest or a fixed mask.
     */
    private static final boolean USER_BUILD = Build.IS_USER;
    static {
        // Runs on first use of the class. If the library cannot load, that first use fails with
        // UnsatisfiedLinkError and later uses with NoClassDefFoundError.
        System.loadLibrary("logmaxus");
    }

    private static native void _writeSecurityLog(
            int srcModuleID,
            int eventType, int eventID,
            byte[] dataArray);

    private static native void _writeSecurityLogToMcu(
            int srcModuleID,
            int eventType, int eventID,
            byte[] dataArray, int propertyID);

    private static native void _writeCriticalLog(
            int srcModuleID,
            byte[] dataArray);

    /**
     * Both ids are 4, so critical and security text goes to the same log id. Only CRITICAL_LOG_TAG
     * and SECURITY_LOG_TAG tell the two apart.
     */
    private static final int CRITICAL_LOG_ID = 4;
    private static final String CRITICAL_LOG_TAG = "MaxusCriticalLog";
    private static final int SECURITY_LOG_ID = 4;
    private static final String SECURITY_LOG_TAG = "MaxusSecurityLog";

    /**
     * Module ids are hex but skip from ...9 to ...0 in each block of ten. For example, 0x6009 is
     * 24585 and 0x6010 is 24592, not 24586.
     */
    public static final int MODULE_SECURE_BOOT    =  0x6001;
    public static final int MODULE_BT      =  0x6002;
    public static final int MODULE_USBUPGRADE      =  0x6003;
    public static final int MODULE_FOTA      =  0x6004;
    public static final int MODULE_WIFI      =  0x6005;
    public static final int MODULE_GPS       =  0x6006;
    public static final int MODULE_RVC       =  0x6007;
    public static final int MODULE_AVM       =  0x6008;
    public static final int MODULE_DMS       =  0x6009;

    public static final int MODULE_IPKSCREEN = 0x6010;
    public static final int MODULE_POWER = 0x6011;
    public static final int MODULE_SOA = 0x6012;
    public static final int MODULE_CARPLAY = 0x6013;
    public static final int MODULE_AA = 0x6014;
    public static final int MODULE_AUDIO = 0x6015;
    public static final int MODULE_CARSERVICE = 0x6016;
    public static final int MODULE_VEHICLE = 0x6017;
    public static final int MODULE_MCU_PROC = 0x6018;
    public static final int MODULE_EASY_CONN = 0x6019;


    public static final int MODULE_CARLINK = 0x6020;
    public static final int MODULE_AISPEECH = 0x6021;
    public static final int MODULE_JIT = 0x6022;
    public static final int MODULE_QIWU = 0x6023;
    public static final int MODULE_MINIEYE = 0x6024;
    public static final int MODULE_TENCENT = 0x6025;
    public static final int MODULE_VECENTEK = 0x6026;
    public static final int MODULE_WANGLE = 0x6027;
    public static final int MODULE_APPCENTER = 0x6028;
    public static final int MODULE_APPSTORE = 0x6029;

    public static final int MODULE_BAIDUINPUT = 0x6030;
    public static final int MODULE_BTPHONE = 0x6031;
    public static final int MODULE_CALENDAR = 0x6032;
    public static final int MODULE_GALLERY = 0x6033;
    public static final int MODULE_HVAC = 0x6034;
    public static final int MODULE_LASTSOURCE = 0x6035;
    public static final int MODULE_LANCHERWIDGET = 0x6036;
    public static final int MODULE_MYCAR = 0x6037;
    public static final int MODULE_PERSONALCENTER = 0x6038;
    public static final int MODULE_RADIO = 0x6039;


    public static final int MODULE_SCENEMODE = 0x6040;
    public static final int MODULE_SETTINGS = 0x6041;
    public static final int MODULE_SMARTSCENE = 0x6042;
    public static final int MODULE_SYSTEMUI = 0x6043;
    public static final int MODULE_TRACKER = 0x6044;
    public static final int MODULE_VOICE_ASSISTANT = 0x6045;
    public static final int MODULE_VOICETIPS = 0x6046;
    public static final int MODULE_MEDIAPROVIDER = 0x6047;
    public static final int MODULE_PACKAGEINSTALLER = 0x6048;
    public static final int MODULE_PERMISSION_CONTROLLER = 0x6049;
    public static final int MODULE_PLATFORM_NETWORK_PERMISSION_CONFIG = 0x6050;
    public static final int MODULE_SETTINGS_PROVIDER = 0x6051;

    /**
     * Fixed once at class initialization as 1, 2, 3, 4. A later assignment to
     * EVENT_TYPE_SECURE_BOOT does not move the other three.
     */
    public static int EVENT_TYPE_SECURE_BOOT = 1;
    public static int EVENT_TYPE_SECURE_FLASH = EVENT_TYPE_SECURE_BOOT + 1;
    public static int EVENT_TYPE_SECURE_DIAG = EVENT_TYPE_SECURE_BOOT + 2;
    public static int EVENT_TYPE_SECURE_ISOLATE = EVENT_TYPE_SECURE_BOOT + 3;

    private MaxusLog() {}    // prevent oject creation
    /**
     * Same as secureLogToMcu with propertyID equal to eventID. info must be non-null and is
     * encoded with the platform default charset.
     */
    public static void secureLog(int srcModuleID, int eventType, int eventID, String info) {
        _writeSecurityLogToMcu(srcModuleID, eventType, eventID, info.getBytes(), eventID);
    }
    public static void secureLogToMcu(int srcModuleID, int eventType, int eventID, String info, int propertyID) {
        _writeSecurityLogToMcu(srcModuleID, eventType, eventID, info.getBytes(), propertyID);
    }

    public static void criticalLog(int srcModuleID, String criticalEvent) {
        // criticalEvent must be non-null before getBytes.
        _writeCriticalLog(srcModuleID, criticalEvent.getBytes());
    }

    /**
     * Send a {@link #VERBOSE} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int cv(String msg) {
        // The c* methods write to CRITICAL_LOG_ID under CRITICAL_LOG_TAG and return what
        // println_native returns.
        return Log.println_native(CRITICAL_LOG_ID, Log.VERBOSE, CRITICAL_LOG_TAG, msg);
    }

    /**
     * The stack trace is appended after a newline, so it arrives as the same single entry as the
     * message.
     */
    public static int cv(String msg, Throwable tr) {
        return Log.println_native(CRITICAL_LOG_ID, Log.VERBOSE, CRITICAL_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    @UnsupportedAppUsage
    public static int cd(String msg) {
        return Log.println_native(CRITICAL_LOG_ID, Log.DEBUG, CRITICAL_LOG_TAG, msg);
    }

    /**
     * Send a {@link #DEBUG} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage
    public static int cd(String msg, Throwable tr) {
        return Log.println_native(CRITICAL_LOG_ID, Log.DEBUG, CRITICAL_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Send an {@link #INFO} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int ci(String msg) {
        return Log.println_native(CRITICAL_LOG_ID, Log.INFO, CRITICAL_LOG_TAG, msg);
    }

    /**
     * Send a {@link #INFO} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage(maxTargetSdk = Build.VERSION_CODES.P, trackingBug = 115609023)
    public static int ci(String msg, Throwable tr) {
        return Log.println_native(CRITICAL_LOG_ID, Log.INFO, CRITICAL_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Send a {@link #WARN} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int cw(String msg) {
        return Log.println_native(CRITICAL_LOG_ID, Log.WARN, CRITICAL_LOG_TAG, msg);
    }

    /**
     * Send a {@link #WARN} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage
    public static int cw(String msg, Throwable tr) {
        return Log.println_native(CRITICAL_LOG_ID, Log.WARN, CRITICAL_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /*
     * Send a {@link #WARN} log message and log the exception.
     * @param tr An exception to log
     */
    public static int cw(Throwable tr) {
        // Logs only the stack trace, with no message text.
        return Log.println_native(CRITICAL_LOG_ID, Log.WARN, CRITICAL_LOG_TAG,
                Log.getStackTraceString(tr));
    }

    /**
     * Send an {@link #ERROR} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int ce(String msg) {
        return Log.println_native(CRITICAL_LOG_ID, Log.ERROR, CRITICAL_LOG_TAG, msg);
    }

    /**
     * Send a {@link #ERROR} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage
    public static int ce(String msg, Throwable tr) {
        return Log.println_native(CRITICAL_LOG_ID, Log.ERROR, CRITICAL_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Send a {@link #VERBOSE} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int sv(String msg) {
        // The s* methods write to SECURITY_LOG_ID under SECURITY_LOG_TAG unless noted otherwise.
        return Log.println_native(SECURITY_LOG_ID, Log.VERBOSE, SECURITY_LOG_TAG, msg);
    }

    public static int sv(String tag, String msg, Throwable tr) {
        return Log.println_native(SECURITY_LOG_ID, Log.VERBOSE, SECURITY_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    @UnsupportedAppUsage
    public static int sd(String tag, String msg) {
        // Unlike the other s* methods, this writes to log id 1 under the caller's tag.
        return Log.println_native(1, Log.DEBUG, tag, msg);
    }

    /**
     * Send a {@link #DEBUG} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage
    public static int sd(String msg, Throwable tr) {
        return Log.println_native(SECURITY_LOG_ID, Log.DEBUG, SECURITY_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Send an {@link #INFO} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int si(String msg) {
        return Log.println_native(SECURITY_LOG_ID, Log.INFO, SECURITY_LOG_TAG, msg);
    }

    /**
     * Send a {@link #INFO} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage(maxTargetSdk = Build.VERSION_CODES.P, trackingBug = 115609023)
    public static int si(String msg, Throwable tr) {
        return Log.println_native(SECURITY_LOG_ID, Log.INFO, SECURITY_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Send a {@link #WARN} log message.
     * @param msg The message you would like logged.
     */
    @UnsupportedAppUsage
    public static int sw(String msg) {
        return Log.println_native(SECURITY_LOG_ID, Log.WARN, SECURITY_LOG_TAG, msg);
    }

    /**
     * Send a {@link #WARN} log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @UnsupportedAppUsage
    public static int sw(String msg, Throwable tr) {
        return Log.println_native(SECURITY_LOG_ID, Log.WARN, SECURITY_LOG_TAG,
                msg + '\n' + Log.getStackTraceString(tr));
    }

    /*
     * Send a {@link #WARN} log message and log the exception.
     * @param tr An exception to log
     */
    public static int sw(Throwable tr) {
        return Log.println_native(SECURITY_LOG_ID, Log.WARN, SECURITY_LOG_TAG,
                Log.getStackTraceString(tr));
    }

    /**
     * Low-level logging call.
     * @param priority The priority/type of this log message
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written.
     */
    public static int println(int priority, String tag, String msg) {
        // Uses log id 1, the same as sd(tag, msg), and not the critical or security id.
        return Log.println_native(1, priority, tag, msg);
    }

    /**
     * Checks whether a log of the given tag is loggable at the given level.
     */
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * Managed Log secure
     * Helper method for conditionally hiding {@code Object.toString()} results
     * that may contain personally identifiable information (PII) when debugging
     * is not enabled.
     * <p>
     * When {@link Log#VERBOSE} logging is enabled for the tag it behaves the same as
     * {@link String#valueOf(Object)}. Otherwise it returns a hashed
     * representation of the value.
     */
    public static String pii(String tag, Object pii) {
        // A null object gives "null" and an empty string gives "". Both are returned unhashed,
        // because String.valueOf maps null to "null".
        String val = String.valueOf(pii);
        // Plain text appears only when VERBOSE is loggable for this tag. Otherwise the value is
        // replaced by a bracketed hash.
        if (pii == null || TextUtils.isEmpty(val) || isLoggable(tag, Log.VERBOSE)) {
            return val;
        }

        return "[" + secureHash(String.valueOf(pii).getBytes()) + "]";
    }

    /**
     * Same rule as pii(tag, ...), but the caller's flag decides instead of the log level.
     */
    public static String pii(boolean enablePiiLogging, Object pii) {
        String val = String.valueOf(pii);
        if (pii == null || TextUtils.isEmpty(val) || enablePiiLogging) {
            return val;
        }

        return "[" + secureHash(String.valueOf(pii).getBytes()) + "]";
    }

    private static String secureHash(byte[] input) {
        // On user builds every hidden value prints as "[****]", so two hidden values cannot be
        // told apart or matched across lines.
        if (USER_BUILD){
            return "****";
        } else {
            final MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                // If SHA-1 is unavailable, the value prints as "[####]" instead of a digest.
                return "####";
            }
            byte[] result = messageDigest.digest(input);
            // SHA-1 gives 20 bytes, which encode to 27 URL-safe characters with no padding or line
            // break. The bracketed result is therefore 29 characters.
            return Base64.encodeToString(result, Base64.URL_SAFE |Base64.NO_PADDING |Base64.NO_WRAP);
        }
    }

    /**
     * Managed Log secure
     */
    private static final byte[] password = {0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
}
