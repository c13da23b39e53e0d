/*
 * Names the int codes of the event fields that can be listened for. The codes run from 32 to 40,
 * so they never overlap CallMethod's 0 to 13. toString returns one name or hex, and dumpBitfield
 * lists every constant whose bits all appear in the value.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class ListenEvent {
    /**
     * Null is 32 here, not zero, so unlike in CallMethod it is tested as a mask rather than always
     * listed.
     */
    public static final int Null = 32;
    public static final int VersionInfo_Field = 33;
    public static final int VIN_Field = 34;
    public static final int JourneyID_Field = 35;
    public static final int SystemClock_Field = 36;
    public static final int SecurityKey_Field = 37;
    public static final int SerialNumber_Field = 38;
    public static final int CurToken_Field = 39;
    public static final int CurActivationInfo_Field = 40;

    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == VersionInfo_Field) {
            return "VersionInfo_Field";
        }
        if (o == VIN_Field) {
            return "VIN_Field";
        }
        if (o == JourneyID_Field) {
            return "JourneyID_Field";
        }
        if (o == SystemClock_Field) {
            return "SystemClock_Field";
        }
        if (o == SecurityKey_Field) {
            return "SecurityKey_Field";
        }
        if (o == SerialNumber_Field) {
            return "SerialNumber_Field";
        }
        if (o == CurToken_Field) {
            return "CurToken_Field";
        }
        if (o == CurActivationInfo_Field) {
            return "CurActivationInfo_Field";
        }
        // Unmatched values print in hex; 41 gives "0x29".
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Every code from 33 to 40 contains bit 0x20, so any value that matches one of them also
     * matches Null. For example, 33 yields "Null | VersionInfo_Field".
     */
    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        if ((o & Null) == Null) {
            list.add("Null");
            flipped |= Null;
        }
        if ((o & VersionInfo_Field) == VersionInfo_Field) {
            list.add("VersionInfo_Field");
            flipped |= VersionInfo_Field;
        }
        if ((o & VIN_Field) == VIN_Field) {
            list.add("VIN_Field");
            flipped |= VIN_Field;
        }
        if ((o & JourneyID_Field) == JourneyID_Field) {
            list.add("JourneyID_Field");
            flipped |= JourneyID_Field;
        }
        if ((o & SystemClock_Field) == SystemClock_Field) {
            list.add("SystemClock_Field");
            flipped |= SystemClock_Field;
        }
        if ((o & SecurityKey_Field) == SecurityKey_Field) {
            list.add("SecurityKey_Field");
            flipped |= SecurityKey_Field;
        }
        if ((o & SerialNumber_Field) == SerialNumber_Field) {
            list.add("SerialNumber_Field");
            flipped |= SerialNumber_Field;
        }
        if ((o & CurToken_Field) == CurToken_Field) {
            list.add("CurToken_Field");
            flipped |= CurToken_Field;
        }
        if ((o & CurActivationInfo_Field) == CurActivationInfo_Field) {
            list.add("CurActivationInfo_Field");
            flipped |= CurActivationInfo_Field;
        }
        // Bits that no constant covers are added once, in hex. For example, 64 lacks bit 0x20,
        // matches nothing and gives "0x40".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
