/*
 * Turns single-byte flash result codes into readable text in two ways. The constants are byte
 * codes running without gaps from 0x00 to 0x20. toString treats its argument as one code and
 * returns that code's name. dumpBitfield treats the same byte as a set of bit masks and joins the
 * name of every constant whose bits are all present. Both methods are static and keep no state,
 * and both fall back to a lowercase hex form of the unsigned value, so any byte input yields a
 * string.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

/**
 * Serves only as a holder of static byte constants and two static formatters; nothing in it reads
 * or writes instance state.
 */
public final class FlashResult_2nd_Enum {
    /**
     * Typed as byte to match the parameter of both formatters; every value lies between 0x00 and
     * 0x20, so none changes sign when widened to int.
     */
    public static final byte FlashSuccess = 0x00;
    public static final byte FlashPreconditionsNotMet_VoltageNotMet = 0x01;
    public static final byte FlashPreconditionsNotMet_BatteryNotMet = 0x02;
    public static final byte FlashPreconditionsNotMet_SpeedNotMet = 0x03;
    public static final byte FlashPreconditionsNotMet_GearPositionNotMet = 0x04;
    public static final byte FlashPreconditionsNotMet_AmountOfOilNotEnough = 0x05;
    public static final byte FlashPreconditionsNotMet_PowerModeNotMet = 0x06;
    public static final byte RunningOnOldVersion = 0x07;
    public static final byte FlashError = 0x08;
    public static final byte SequenceError = 0x09;
    public static final byte SecurityAccessFailed = 0x0A;
    public static final byte CRCChecksumFailed = 0x0B;
    public static final byte CorrelationCheckFailed = 0x0C;
    public static final byte FlashTimeout = 0x0D;
    public static final byte FailToStartNewVersion = 0x0E;
    public static final byte OtherError = 0x0F;
    public static final byte FlashNotStarted = 0x10;
    public static final byte FlashPreconditionsNotMet_ParkingBrakeStateNotMet = 0x11;
    public static final byte FlashPreconditionsNotMet_EngineConditionNotMet = 0x12;
    public static final byte UtilityParsingError = 0x13;
    public static final byte FlashPreconditionsNotMet_UpgradePackageExpiryDate = 0x14;
    public static final byte FlashPreconditionsNotMet_SeriousFaultAffectingFOTA = 0x15;
    public static final byte ActualVersionInconsistentWithTargetVersion = 0x16;
    public static final byte FlashPreconditionsNotMet_OfflineFlash = 0x17;
    public static final byte FlashPreconditionsNotMet_PowerSystemStateNotMet = 0x18;
    public static final byte FlashPreconditionsNotMet_UpgradePackageValidationFailed = 0x19;
    public static final byte FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed = 0x1A;
    public static final byte FlashPreconditionsNotMet_UpgradePackageNotExist = 0x1B;
    public static final byte FlashPreconditionsNotMet_StateInfoLost = 0x1C;
    public static final byte CloudTerminateTask = 0x1D;
    public static final byte IBDUFailedToEnterFOTAMode = 0x1E;
    public static final byte FlashNotStarted_ControllerAddressEraseException = 0x1F;
    /**
     * Largest code, and the only constant with bit 5 set, which decides how dumpBitfield treats
     * the top bits of its input.
     */
    public static final byte InTheFlash = 0x20;
    /**
     * Compares the argument with each constant in turn and returns the first matching name;
     * because all codes are distinct, the order of the tests never changes the result, so 0x0B
     * always returns "CRCChecksumFailed".
     */
    public static final String toString(byte o) {
        if (o == FlashSuccess) {
            return "FlashSuccess";
        }
        if (o == FlashPreconditionsNotMet_VoltageNotMet) {
            return "FlashPreconditionsNotMet_VoltageNotMet";
        }
        if (o == FlashPreconditionsNotMet_BatteryNotMet) {
            return "FlashPreconditionsNotMet_BatteryNotMet";
        }
        if (o == FlashPreconditionsNotMet_SpeedNotMet) {
            return "FlashPreconditionsNotMet_SpeedNotMet";
        }
        if (o == FlashPreconditionsNotMet_GearPositionNotMet) {
            return "FlashPreconditionsNotMet_GearPositionNotMet";
        }
        if (o == FlashPreconditionsNotMet_AmountOfOilNotEnough) {
            return "FlashPreconditionsNotMet_AmountOfOilNotEnough";
        }
        if (o == FlashPreconditionsNotMet_PowerModeNotMet) {
            return "FlashPreconditionsNotMet_PowerModeNotMet";
        }
        if (o == RunningOnOldVersion) {
            return "RunningOnOldVersion";
        }
        if (o == FlashError) {
            return "FlashError";
        }
        if (o == SequenceError) {
            return "SequenceError";
        }
        if (o == SecurityAccessFailed) {
            return "SecurityAccessFailed";
        }
        if (o == CRCChecksumFailed) {
            return "CRCChecksumFailed";
        }
        if (o == CorrelationCheckFailed) {
            return "CorrelationCheckFailed";
        }
        if (o == FlashTimeout) {
            return "FlashTimeout";
        }
        if (o == FailToStartNewVersion) {
            return "FailToStartNewVersion";
        }
        if (o == OtherError) {
            return "OtherError";
        }
        if (o == FlashNotStarted) {
            return "FlashNotStarted";
        }
        if (o == FlashPreconditionsNotMet_ParkingBrakeStateNotMet) {
            return "FlashPreconditionsNotMet_ParkingBrakeStateNotMet";
        }
        if (o == FlashPreconditionsNotMet_EngineConditionNotMet) {
            return "FlashPreconditionsNotMet_EngineConditionNotMet";
        }
        if (o == UtilityParsingError) {
            return "UtilityParsingError";
        }
        if (o == FlashPreconditionsNotMet_UpgradePackageExpiryDate) {
            return "FlashPreconditionsNotMet_UpgradePackageExpiryDate";
        }
        if (o == FlashPreconditionsNotMet_SeriousFaultAffectingFOTA) {
            return "FlashPreconditionsNotMet_SeriousFaultAffectingFOTA";
        }
        if (o == ActualVersionInconsistentWithTargetVersion) {
            return "ActualVersionInconsistentWithTargetVersion";
        }
        if (o == FlashPreconditionsNotMet_OfflineFlash) {
            return "FlashPreconditionsNotMet_OfflineFlash";
        }
        if (o == FlashPreconditionsNotMet_PowerSystemStateNotMet) {
            return "FlashPreconditionsNotMet_PowerSystemStateNotMet";
        }
        if (o == FlashPreconditionsNotMet_UpgradePackageValidationFailed) {
            return "FlashPreconditionsNotMet_UpgradePackageValidationFailed";
        }
        if (o == FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed) {
            return "FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed";
        }
        if (o == FlashPreconditionsNotMet_UpgradePackageNotExist) {
            return "FlashPreconditionsNotMet_UpgradePackageNotExist";
        }
        if (o == FlashPreconditionsNotMet_StateInfoLost) {
            return "FlashPreconditionsNotMet_StateInfoLost";
        }
        if (o == CloudTerminateTask) {
            return "CloudTerminateTask";
        }
        if (o == IBDUFailedToEnterFOTAMode) {
            return "IBDUFailedToEnterFOTAMode";
        }
        if (o == FlashNotStarted_ControllerAddressEraseException) {
            return "FlashNotStarted_ControllerAddressEraseException";
        }
        if (o == InTheFlash) {
            return "InTheFlash";
        }
        // Reached only when no constant matched. The byte is masked with 0xff because widening a
        // byte to int sign-extends it, so (byte)0x80 prints as "0x80" instead of "0xffffff80";
        // toHexString adds no leading zero, so 0x21 yields "0x21" but 0x5 would print as "0x5".
        return "0x" + Integer.toHexString(o & 0xff);
    }

    /**
     * Reads the byte as flag bits and lists every constant c for which o & c == c, joined with " |
     * ". Because the codes are sequential numbers rather than single bits, one input can match
     * several names: o = 0x03 gives "FlashSuccess | FlashPreconditionsNotMet_VoltageNotMet |
     * FlashPreconditionsNotMet_BatteryNotMet | FlashPreconditionsNotMet_SpeedNotMet".
     */
    public static final String dumpBitfield(byte o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        // Collects the bits already covered by matched names, so that only uncovered bits are
        // reported at the end; the compound |= narrows the int result back to byte implicitly.
        byte flipped = 0;
        // Bit field enum value is zero
        list.add("FlashSuccess");
        // A zero mask can never be detected, since o & 0 is always 0, so the zero-valued name was
        // added unconditionally above; it heads every result, even for nonzero input.
        if ((o & FlashPreconditionsNotMet_VoltageNotMet) == FlashPreconditionsNotMet_VoltageNotMet) {
            list.add("FlashPreconditionsNotMet_VoltageNotMet");
            flipped |= FlashPreconditionsNotMet_VoltageNotMet;
        }
        if ((o & FlashPreconditionsNotMet_BatteryNotMet) == FlashPreconditionsNotMet_BatteryNotMet) {
            list.add("FlashPreconditionsNotMet_BatteryNotMet");
            flipped |= FlashPreconditionsNotMet_BatteryNotMet;
        }
        // SpeedNotMet is 0x03, so it matches whenever both 0x01 and 0x02 have matched, and it adds
        // no new bits to flipped.
        if ((o & FlashPreconditionsNotMet_SpeedNotMet) == FlashPreconditionsNotMet_SpeedNotMet) {
            list.add("FlashPreconditionsNotMet_SpeedNotMet");
            flipped |= FlashPreconditionsNotMet_SpeedNotMet;
        }
        if ((o & FlashPreconditionsNotMet_GearPositionNotMet) == FlashPreconditionsNotMet_GearPositionNotMet) {
            list.add("FlashPreconditionsNotMet_GearPositionNotMet");
            flipped |= FlashPreconditionsNotMet_GearPositionNotMet;
        }
        if ((o & FlashPreconditionsNotMet_AmountOfOilNotEnough) == FlashPreconditionsNotMet_AmountOfOilNotEnough) {
            list.add("FlashPreconditionsNotMet_AmountOfOilNotEnough");
            flipped |= FlashPreconditionsNotMet_AmountOfOilNotEnough;
        }
        if ((o & FlashPreconditionsNotMet_PowerModeNotMet) == FlashPreconditionsNotMet_PowerModeNotMet) {
            list.add("FlashPreconditionsNotMet_PowerModeNotMet");
            flipped |= FlashPreconditionsNotMet_PowerModeNotMet;
        }
        // RunningOnOldVersion is 0x07, so it matches only when bits 0 to 2 are all set, and by
        // then every code from 0x01 to 0x06 has matched as well.
        if ((o & RunningOnOldVersion) == RunningOnOldVersion) {
            list.add("RunningOnOldVersion");
            flipped |= RunningOnOldVersion;
        }
        if ((o & FlashError) == FlashError) {
            list.add("FlashError");
            flipped |= FlashError;
        }
        if ((o & SequenceError) == SequenceError) {
            list.add("SequenceError");
            flipped |= SequenceError;
        }
        if ((o & SecurityAccessFailed) == SecurityAccessFailed) {
            list.add("SecurityAccessFailed");
            flipped |= SecurityAccessFailed;
        }
        if ((o & CRCChecksumFailed) == CRCChecksumFailed) {
            list.add("CRCChecksumFailed");
            flipped |= CRCChecksumFailed;
        }
        if ((o & CorrelationCheckFailed) == CorrelationCheckFailed) {
            list.add("CorrelationCheckFailed");
            flipped |= CorrelationCheckFailed;
        }
        if ((o & FlashTimeout) == FlashTimeout) {
            list.add("FlashTimeout");
            flipped |= FlashTimeout;
        }
        if ((o & FailToStartNewVersion) == FailToStartNewVersion) {
            list.add("FailToStartNewVersion");
            flipped |= FailToStartNewVersion;
        }
        // OtherError is 0x0F, so it matches only when the low four bits are all set, at which
        // point every code from 0x01 to 0x0E has already been listed.
        if ((o & OtherError) == OtherError) {
            list.add("OtherError");
            flipped |= OtherError;
        }
        // FlashNotStarted is bit 4 alone; the codes 0x11 through 0x1F combine bit 4 with low bits
        // and match only when all of their bits are present.
        if ((o & FlashNotStarted) == FlashNotStarted) {
            list.add("FlashNotStarted");
            flipped |= FlashNotStarted;
        }
        if ((o & FlashPreconditionsNotMet_ParkingBrakeStateNotMet) == FlashPreconditionsNotMet_ParkingBrakeStateNotMet) {
            list.add("FlashPreconditionsNotMet_ParkingBrakeStateNotMet");
            flipped |= FlashPreconditionsNotMet_ParkingBrakeStateNotMet;
        }
        if ((o & FlashPreconditionsNotMet_EngineConditionNotMet) == FlashPreconditionsNotMet_EngineConditionNotMet) {
            list.add("FlashPreconditionsNotMet_EngineConditionNotMet");
            flipped |= FlashPreconditionsNotMet_EngineConditionNotMet;
        }
        if ((o & UtilityParsingError) == UtilityParsingError) {
            list.add("UtilityParsingError");
            flipped |= UtilityParsingError;
        }
        if ((o & FlashPreconditionsNotMet_UpgradePackageExpiryDate) == FlashPreconditionsNotMet_UpgradePackageExpiryDate) {
            list.add("FlashPreconditionsNotMet_UpgradePackageExpiryDate");
            flipped |= FlashPreconditionsNotMet_UpgradePackageExpiryDate;
        }
        if ((o & FlashPreconditionsNotMet_SeriousFaultAffectingFOTA) == FlashPreconditionsNotMet_SeriousFaultAffectingFOTA) {
            list.add("FlashPreconditionsNotMet_SeriousFaultAffectingFOTA");
            flipped |= FlashPreconditionsNotMet_SeriousFaultAffectingFOTA;
        }
        if ((o & ActualVersionInconsistentWithTargetVersion) == ActualVersionInconsistentWithTargetVersion) {
            list.add("ActualVersionInconsistentWithTargetVersion");
            flipped |= ActualVersionInconsistentWithTargetVersion;
        }
        if ((o & FlashPreconditionsNotMet_OfflineFlash) == FlashPreconditionsNotMet_OfflineFlash) {
            list.add("FlashPreconditionsNotMet_OfflineFlash");
            flipped |= FlashPreconditionsNotMet_OfflineFlash;
        }
        if ((o & FlashPreconditionsNotMet_PowerSystemStateNotMet) == FlashPreconditionsNotMet_PowerSystemStateNotMet) {
            list.add("FlashPreconditionsNotMet_PowerSystemStateNotMet");
            flipped |= FlashPreconditionsNotMet_PowerSystemStateNotMet;
        }
        if ((o & FlashPreconditionsNotMet_UpgradePackageValidationFailed) == FlashPreconditionsNotMet_UpgradePackageValidationFailed) {
            list.add("FlashPreconditionsNotMet_UpgradePackageValidationFailed");
            flipped |= FlashPreconditionsNotMet_UpgradePackageValidationFailed;
        }
        if ((o & FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed) == FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed) {
            list.add("FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed");
            flipped |= FlashPreconditionsNotMet_BackupUpgradePackageValidationFailed;
        }
        if ((o & FlashPreconditionsNotMet_UpgradePackageNotExist) == FlashPreconditionsNotMet_UpgradePackageNotExist) {
            list.add("FlashPreconditionsNotMet_UpgradePackageNotExist");
            flipped |= FlashPreconditionsNotMet_UpgradePackageNotExist;
        }
        if ((o & FlashPreconditionsNotMet_StateInfoLost) == FlashPreconditionsNotMet_StateInfoLost) {
            list.add("FlashPreconditionsNotMet_StateInfoLost");
            flipped |= FlashPreconditionsNotMet_StateInfoLost;
        }
        if ((o & CloudTerminateTask) == CloudTerminateTask) {
            list.add("CloudTerminateTask");
            flipped |= CloudTerminateTask;
        }
        if ((o & IBDUFailedToEnterFOTAMode) == IBDUFailedToEnterFOTAMode) {
            list.add("IBDUFailedToEnterFOTAMode");
            flipped |= IBDUFailedToEnterFOTAMode;
        }
        if ((o & FlashNotStarted_ControllerAddressEraseException) == FlashNotStarted_ControllerAddressEraseException) {
            list.add("FlashNotStarted_ControllerAddressEraseException");
            flipped |= FlashNotStarted_ControllerAddressEraseException;
        }
        // InTheFlash is the only constant using bit 5, and no constant uses bits 6 or 7, so those
        // two bits are never claimed by a name and always reach the remainder below.
        if ((o & InTheFlash) == InTheFlash) {
            list.add("InTheFlash");
            flipped |= InTheFlash;
        }
        // Appends the bits that no matched constant covered as one hex value. For o = (byte)0xA1,
        // only 0x01 and 0x20 match, flipped becomes 0x21, and (0xA1 & ~0x21) & 0xff prints as
        // "0x80"; the mask keeps a negative byte from printing as eight hex digits.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped)) & 0xff));
        }
        // The list always holds at least the zero-valued name, so the joined string is never
        // empty; for o = 0 it is just "FlashSuccess".
        return String.join(" | ", list);
    }
}
