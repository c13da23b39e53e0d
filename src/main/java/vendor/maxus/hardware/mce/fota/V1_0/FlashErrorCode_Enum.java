/*
 * Defines the byte codes 0 through 32 used as flash result and error codes, and turns a code, or a
 * combination of code bits, into readable text. toString maps one exact value to its constant name
 * and falls back to hexadecimal for anything else. dumpBitfield instead tests each constant as a
 * bit mask. Because the codes are consecutive rather than powers of two, a single value can
 * produce several names there. Both methods are static and keep no state.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

import java.util.ArrayList;

public final class FlashErrorCode_Enum {
    /**
     * Constants are listed alphabetically, not by value; each value from 0 to 32 appears exactly
     * once, and both methods below check them in numeric order.
     */
    public static final byte ActualVersionInconsistentWithTargetVersion = 22;
    public static final byte CRCChecksumFailed = 11;
    public static final byte CloudTerminateTask = 29;
    public static final byte CorrelationCheckFailed = 12;
    public static final byte FailToStartNewVersion = 14;
    public static final byte FlashError = 8;
    public static final byte FlashNotStarted = 16;
    public static final byte FlashNotStarted_ControllerAddressEraseException = 31;
    public static final byte FlashPreconditionsNotMet_AmountOfOilNotEnough = 5;
    public static final byte FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed = 26;
    public static final byte FlashPreconditionsNotMet_BatteryNotMet = 2;
    public static final byte FlashPreconditionsNotMet_EngineConditionNotMet = 18;
    public static final byte FlashPreconditionsNotMet_GearPositionNotMet = 4;
    public static final byte FlashPreconditionsNotMet_OfflineFlash = 23;
    public static final byte FlashPreconditionsNotMet_ParkingBrakeStateNotMet = 17;
    public static final byte FlashPreconditionsNotMet_PowerModeNotMet = 6;
    public static final byte FlashPreconditionsNotMet_PowerSystemStateNotMet = 24;
    public static final byte FlashPreconditionsNotMet_SeriousFaultAffectingFOTA = 21;
    public static final byte FlashPreconditionsNotMet_SpeedNotMet = 3;
    public static final byte FlashPreconditionsNotMet_StateInfoLost = 28;
    public static final byte FlashPreconditionsNotMet_UpgradePackageExpiryDate = 20;
    public static final byte FlashPreconditionsNotMet_UpgradePackageNotExist = 27;
    public static final byte FlashPreconditionsNotMet_UpgradePackageValidationFailed = 25;
    public static final byte FlashPreconditionsNotMet_VoltageNotMet = 1;
    public static final byte FlashSuccess = 0;
    public static final byte FlashTimeout = 13;
    public static final byte IBDUFailedToEnterFOTAMode = 30;
    public static final byte InTheFlash = 32;
    public static final byte OtherError = 15;
    public static final byte RunningOnOldVersion = 7;
    public static final byte SecurityAccessFailed = 10;
    public static final byte SequenceError = 9;
    public static final byte UtilityParsingError = 19;

    /**
     * Returns the constant name for an exact match. The chain has one branch per value from 0 to
     * 32, so adding a code means adding a branch here as well as in dumpBitfield.
     */
    public static final String toString(byte o) {
        if (o == 0) {
            return "FlashSuccess";
        }
        if (o == 1) {
            return "FlashPreconditionsNotMet_VoltageNotMet";
        }
        if (o == 2) {
            return "FlashPreconditionsNotMet_BatteryNotMet";
        }
        if (o == 3) {
            return "FlashPreconditionsNotMet_SpeedNotMet";
        }
        if (o == 4) {
            return "FlashPreconditionsNotMet_GearPositionNotMet";
        }
        if (o == 5) {
            return "FlashPreconditionsNotMet_AmountOfOilNotEnough";
        }
        if (o == 6) {
            return "FlashPreconditionsNotMet_PowerModeNotMet";
        }
        if (o == 7) {
            return "RunningOnOldVersion";
        }
        if (o == 8) {
            return "FlashError";
        }
        if (o == 9) {
            return "SequenceError";
        }
        if (o == 10) {
            return "SecurityAccessFailed";
        }
        if (o == 11) {
            return "CRCChecksumFailed";
        }
        if (o == 12) {
            return "CorrelationCheckFailed";
        }
        if (o == 13) {
            return "FlashTimeout";
        }
        if (o == 14) {
            return "FailToStartNewVersion";
        }
        if (o == 15) {
            return "OtherError";
        }
        if (o == 16) {
            return "FlashNotStarted";
        }
        if (o == 17) {
            return "FlashPreconditionsNotMet_ParkingBrakeStateNotMet";
        }
        if (o == 18) {
            return "FlashPreconditionsNotMet_EngineConditionNotMet";
        }
        if (o == 19) {
            return "UtilityParsingError";
        }
        if (o == 20) {
            return "FlashPreconditionsNotMet_UpgradePackageExpiryDate";
        }
        if (o == 21) {
            return "FlashPreconditionsNotMet_SeriousFaultAffectingFOTA";
        }
        if (o == 22) {
            return "ActualVersionInconsistentWithTargetVersion";
        }
        if (o == 23) {
            return "FlashPreconditionsNotMet_OfflineFlash";
        }
        if (o == 24) {
            return "FlashPreconditionsNotMet_PowerSystemStateNotMet";
        }
        if (o == 25) {
            return "FlashPreconditionsNotMet_UpgradePackageValidationFailed";
        }
        if (o == 26) {
            return "FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed";
        }
        if (o == 27) {
            return "FlashPreconditionsNotMet_UpgradePackageNotExist";
        }
        if (o == 28) {
            return "FlashPreconditionsNotMet_StateInfoLost";
        }
        if (o == 29) {
            return "CloudTerminateTask";
        }
        if (o == 30) {
            return "IBDUFailedToEnterFOTAMode";
        }
        if (o == 31) {
            return "FlashNotStarted_ControllerAddressEraseException";
        }
        if (o == 32) {
            return "InTheFlash";
        }
        // Any other value is printed as the unsigned byte in lowercase hex without padding: 33
        // gives "0x21", and -1 gives "0xff" because Byte.toUnsignedInt maps it to 255.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * Joins with " | " the name of every constant whose bits are all set in o. flipped2
     * accumulates the OR of every matched constant so that leftover bits can be reported at the
     * end.
     */
    public static final String dumpBitfield(byte o) {
        byte flipped;
        ArrayList<String> list = new ArrayList<>();
        byte flipped2 = 0;
        // Value 0 is contained in any input, so this name is added unconditionally, and o = 0
        // returns "FlashSuccess" alone.
        list.add("FlashSuccess");
        // Each test checks (o & c) == c, meaning all bits of c are present, not that o equals c.
        // For o = 5 (binary 101), constants 1, 4 and 5 match while 3 (binary 011) does not, so the
        // names for 0, 1, 4 and 5 are listed.
        if ((o & 1) == 1) {
            list.add("FlashPreconditionsNotMet_VoltageNotMet");
            // The mask only ever ORs constants no larger than 32, so it stays within 0 to 63 and
            // the byte casts lose nothing.
            flipped2 = (byte) (0 | 1);
        }
        if ((o & 2) == 2) {
            list.add("FlashPreconditionsNotMet_BatteryNotMet");
            flipped2 = (byte) (flipped2 | 2);
        }
        // Value 3 matches only when bits 1 and 2 are both set, so o = 3 reports VoltageNotMet,
        // BatteryNotMet and SpeedNotMet together.
        if ((o & 3) == 3) {
            list.add("FlashPreconditionsNotMet_SpeedNotMet");
            flipped2 = (byte) (flipped2 | 3);
        }
        if ((o & 4) == 4) {
            list.add("FlashPreconditionsNotMet_GearPositionNotMet");
            flipped2 = (byte) (flipped2 | 4);
        }
        if ((o & 5) == 5) {
            list.add("FlashPreconditionsNotMet_AmountOfOilNotEnough");
            flipped2 = (byte) (flipped2 | 5);
        }
        if ((o & 6) == 6) {
            list.add("FlashPreconditionsNotMet_PowerModeNotMet");
            flipped2 = (byte) (flipped2 | 6);
        }
        if ((o & 7) == 7) {
            list.add("RunningOnOldVersion");
            flipped2 = (byte) (flipped2 | 7);
        }
        if ((o & 8) == 8) {
            list.add("FlashError");
            flipped2 = (byte) (flipped2 | 8);
        }
        if ((o & 9) == 9) {
            list.add("SequenceError");
            flipped2 = (byte) (flipped2 | 9);
        }
        if ((o & 10) == 10) {
            list.add("SecurityAccessFailed");
            flipped2 = (byte) (flipped2 | 10);
        }
        if ((o & 11) == 11) {
            list.add("CRCChecksumFailed");
            flipped2 = (byte) (flipped2 | 11);
        }
        if ((o & 12) == 12) {
            list.add("CorrelationCheckFailed");
            flipped2 = (byte) (flipped2 | 12);
        }
        if ((o & 13) == 13) {
            list.add("FlashTimeout");
            flipped2 = (byte) (flipped2 | 13);
        }
        if ((o & 14) == 14) {
            list.add("FailToStartNewVersion");
            flipped2 = (byte) (flipped2 | 14);
        }
        // Value 15 needs all four low bits, so o = 15 matches every constant from 1 through 15.
        if ((o & 15) == 15) {
            list.add("OtherError");
            flipped2 = (byte) (flipped2 | 15);
        }
        if ((o & 16) == 16) {
            list.add("FlashNotStarted");
            flipped2 = (byte) (flipped2 | 16);
        }
        if ((o & 17) == 17) {
            list.add("FlashPreconditionsNotMet_ParkingBrakeStateNotMet");
            flipped2 = (byte) (flipped2 | 17);
        }
        if ((o & 18) == 18) {
            list.add("FlashPreconditionsNotMet_EngineConditionNotMet");
            flipped2 = (byte) (flipped2 | 18);
        }
        if ((o & 19) == 19) {
            list.add("UtilityParsingError");
            flipped2 = (byte) (flipped2 | 19);
        }
        if ((o & 20) == 20) {
            list.add("FlashPreconditionsNotMet_UpgradePackageExpiryDate");
            flipped2 = (byte) (flipped2 | 20);
        }
        if ((o & 21) == 21) {
            list.add("FlashPreconditionsNotMet_SeriousFaultAffectingFOTA");
            flipped2 = (byte) (flipped2 | 21);
        }
        if ((o & 22) == 22) {
            list.add("ActualVersionInconsistentWithTargetVersion");
            flipped2 = (byte) (flipped2 | 22);
        }
        if ((o & 23) == 23) {
            list.add("FlashPreconditionsNotMet_OfflineFlash");
            flipped2 = (byte) (flipped2 | 23);
        }
        if ((o & 24) == 24) {
            list.add("FlashPreconditionsNotMet_PowerSystemStateNotMet");
            flipped2 = (byte) (flipped2 | 24);
        }
        if ((o & 25) == 25) {
            list.add("FlashPreconditionsNotMet_UpgradePackageValidationFailed");
            flipped2 = (byte) (flipped2 | 25);
        }
        if ((o & 26) == 26) {
            list.add("FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed");
            flipped2 = (byte) (flipped2 | 26);
        }
        if ((o & 27) == 27) {
            list.add("FlashPreconditionsNotMet_UpgradePackageNotExist");
            flipped2 = (byte) (flipped2 | 27);
        }
        if ((o & 28) == 28) {
            list.add("FlashPreconditionsNotMet_StateInfoLost");
            flipped2 = (byte) (flipped2 | 28);
        }
        if ((o & 29) == 29) {
            list.add("CloudTerminateTask");
            flipped2 = (byte) (flipped2 | 29);
        }
        if ((o & 30) == 30) {
            list.add("IBDUFailedToEnterFOTAMode");
            flipped2 = (byte) (flipped2 | 30);
        }
        if ((o & 31) == 31) {
            list.add("FlashNotStarted_ControllerAddressEraseException");
            flipped2 = (byte) (flipped2 | 31);
        }
        // Both branches of this last test assign flipped, so from here on it holds the OR of all
        // matched constants.
        if ((o & 32) == 32) {
            list.add("InTheFlash");
            flipped = (byte) (flipped2 | 32);
        } else {
            flipped = flipped2;
        }
        // Each matched constant is a subset of o, so flipped has no bits outside o. Any bits of o
        // left uncovered, such as 0x40 or the sign bit, are appended once in hex. For o = 0x41
        // only constant 1 matches, flipped is 1, and the suffix is "0x40".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        // The list always holds at least "FlashSuccess", so the joined string is never empty.
        return String.join(" | ", list);
    }
}
