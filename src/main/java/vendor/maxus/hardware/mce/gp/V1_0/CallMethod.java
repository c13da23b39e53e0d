/*
 * Maps the int codes of the calls that can be made to readable text. toString turns one code into
 * its name and falls back to hex. dumpBitfield treats the value as a set of mask bits and lists
 * every constant whose bits are all present. Both methods are static and keep no state, so they
 * can be called in any order.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class CallMethod {
    /**
     * Codes run from 0 to 13 with no gaps. toString and dumpBitfield each test every constant
     * explicitly, so a new code must be added to both methods before it is named.
     */
    public static final int Null = 0;
    public static final int VersionInfo_FieldAsync = 1;
    public static final int VIN_FieldAsync = 2;
    public static final int JourneyID_FieldAsync = 3;
    public static final int SystemClock_FieldAsync = 4;
    public static final int SecurityKey_FieldAsync = 5;
    public static final int SerialNumber_FieldAsync = 6;
    public static final int CurToken_FieldAsync = 7;
    public static final int CurActivationInfo_FieldAsync = 8;
    public static final int AVNLoginCtrlAsync = 9;
    public static final int AVNLogoutCtrlAsync = 10;
    public static final int TelematicsCfgCtrlAsync = 11;
    public static final int HeartbeatCtrlAsync = 12;
    public static final int Event = 13;

    /**
     * Compares the value with each constant in turn and returns the first name that matches; the
     * codes are distinct, so the order of the checks does not change the result.
     */
    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == VersionInfo_FieldAsync) {
            return "VersionInfo_FieldAsync";
        }
        if (o == VIN_FieldAsync) {
            return "VIN_FieldAsync";
        }
        if (o == JourneyID_FieldAsync) {
            return "JourneyID_FieldAsync";
        }
        if (o == SystemClock_FieldAsync) {
            return "SystemClock_FieldAsync";
        }
        if (o == SecurityKey_FieldAsync) {
            return "SecurityKey_FieldAsync";
        }
        if (o == SerialNumber_FieldAsync) {
            return "SerialNumber_FieldAsync";
        }
        if (o == CurToken_FieldAsync) {
            return "CurToken_FieldAsync";
        }
        if (o == CurActivationInfo_FieldAsync) {
            return "CurActivationInfo_FieldAsync";
        }
        if (o == AVNLoginCtrlAsync) {
            return "AVNLoginCtrlAsync";
        }
        if (o == AVNLogoutCtrlAsync) {
            return "AVNLogoutCtrlAsync";
        }
        if (o == TelematicsCfgCtrlAsync) {
            return "TelematicsCfgCtrlAsync";
        }
        if (o == HeartbeatCtrlAsync) {
            return "HeartbeatCtrlAsync";
        }
        if (o == Event) {
            return "Event";
        }
        // Any value outside 0 to 13 falls through to hex. For example, 20 gives "0x14", and -1
        // gives "0xffffffff" because Integer.toHexString prints the two's-complement bits.
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Builds a " | "-joined list. Each constant whose bits all appear in o is named and its bits
     * are collected in flipped; any bits that no constant accounted for are appended once, in hex.
     */
    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // Null is zero and cannot be tested as a mask, so it is added unconditionally and every
        // result begins with "Null".
        list.add("Null");
        if ((o & VersionInfo_FieldAsync) == VersionInfo_FieldAsync) {
            list.add("VersionInfo_FieldAsync");
            flipped |= VersionInfo_FieldAsync;
        }
        if ((o & VIN_FieldAsync) == VIN_FieldAsync) {
            list.add("VIN_FieldAsync");
            flipped |= VIN_FieldAsync;
        }
        if ((o & JourneyID_FieldAsync) == JourneyID_FieldAsync) {
            list.add("JourneyID_FieldAsync");
            flipped |= JourneyID_FieldAsync;
        }
        if ((o & SystemClock_FieldAsync) == SystemClock_FieldAsync) {
            list.add("SystemClock_FieldAsync");
            flipped |= SystemClock_FieldAsync;
        }
        if ((o & SecurityKey_FieldAsync) == SecurityKey_FieldAsync) {
            list.add("SecurityKey_FieldAsync");
            flipped |= SecurityKey_FieldAsync;
        }
        if ((o & SerialNumber_FieldAsync) == SerialNumber_FieldAsync) {
            list.add("SerialNumber_FieldAsync");
            flipped |= SerialNumber_FieldAsync;
        }
        if ((o & CurToken_FieldAsync) == CurToken_FieldAsync) {
            list.add("CurToken_FieldAsync");
            flipped |= CurToken_FieldAsync;
        }
        if ((o & CurActivationInfo_FieldAsync) == CurActivationInfo_FieldAsync) {
            list.add("CurActivationInfo_FieldAsync");
            flipped |= CurActivationInfo_FieldAsync;
        }
        if ((o & AVNLoginCtrlAsync) == AVNLoginCtrlAsync) {
            list.add("AVNLoginCtrlAsync");
            flipped |= AVNLoginCtrlAsync;
        }
        if ((o & AVNLogoutCtrlAsync) == AVNLogoutCtrlAsync) {
            list.add("AVNLogoutCtrlAsync");
            flipped |= AVNLogoutCtrlAsync;
        }
        if ((o & TelematicsCfgCtrlAsync) == TelematicsCfgCtrlAsync) {
            list.add("TelematicsCfgCtrlAsync");
            flipped |= TelematicsCfgCtrlAsync;
        }
        if ((o & HeartbeatCtrlAsync) == HeartbeatCtrlAsync) {
            list.add("HeartbeatCtrlAsync");
            flipped |= HeartbeatCtrlAsync;
        }
        if ((o & Event) == Event) {
            list.add("Event");
            flipped |= Event;
        }
        // Only the leftover bits are printed. For example, o = 16 matches no constant because none
        // of 1 to 13 has bit 0x10, so the result is "Null | 0x10".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
