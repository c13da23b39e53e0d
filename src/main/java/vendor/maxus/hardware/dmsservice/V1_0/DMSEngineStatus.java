/*
 * Int codes 0 to 12 for engine and license states, with static formatters that turn a code into
 * its constant name, or read it as bit flags and list every constant fully contained in it.
 * Neither keeps state; both print unmatched bits as lowercase hex.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

public final class DMSEngineStatus {
    /**
     * Zero state, the one dumpBitfield always lists first because no mask test can detect zero.
     */
    public static final int DMS_INIT = 0;
    public static final int DMS_WORK = 1 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.DMS_INIT implicitly + 1 */;
    public static final int DMS_FAILED = 2 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.DMS_WORK implicitly + 1 */;
    public static final int LICENSE_GENERATE_PROJECT_ERROR = 3 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.DMS_FAILED implicitly + 1 */;
    public static final int LICENSE_GENERATE_SIGNATURE_FAILED = 4 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_GENERATE_PROJECT_ERROR implicitly + 1 */;
    public static final int LICENSE_GENERATE_PARAMETER_ERROR = 5 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_GENERATE_SIGNATURE_FAILED implicitly + 1 */;
    public static final int LICENSE_GENERATE_KEY_ERROR = 6 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_GENERATE_PARAMETER_ERROR implicitly + 1 */;
    public static final int LICENSE_GENERATE_SERVER_ERROR = 7 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_GENERATE_KEY_ERROR implicitly + 1 */;
    public static final int LICENSE_MACHINEID_MISMATCH = 8 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_GENERATE_SERVER_ERROR implicitly + 1 */;
    public static final int LICENSE_VERSION_MISMATCH = 9 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_MACHINEID_MISMATCH implicitly + 1 */;
    public static final int LICENSE_PROJECT_MISMATCH = 10 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_VERSION_MISMATCH implicitly + 1 */;
    public static final int LICENSE_TIME_LIMIT = 11 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_PROJECT_MISMATCH implicitly + 1 */;
    /**
     * Highest code, 12; anything larger, or negative, has no name in toString.
     */
    public static final int LICENSE_NOT_EXIST = 12 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSEngineStatus.LICENSE_TIME_LIMIT implicitly + 1 */;

    /**
     * Compares o with each constant in declaration order and returns the first match's name; since
     * the codes are distinct, the order only affects speed.
     */
    public static final String toString(int o) {
        if (o == DMS_INIT) {
            return "DMS_INIT";
        }
        if (o == DMS_WORK) {
            return "DMS_WORK";
        }
        if (o == DMS_FAILED) {
            return "DMS_FAILED";
        }
        if (o == LICENSE_GENERATE_PROJECT_ERROR) {
            return "LICENSE_GENERATE_PROJECT_ERROR";
        }
        if (o == LICENSE_GENERATE_SIGNATURE_FAILED) {
            return "LICENSE_GENERATE_SIGNATURE_FAILED";
        }
        if (o == LICENSE_GENERATE_PARAMETER_ERROR) {
            return "LICENSE_GENERATE_PARAMETER_ERROR";
        }
        if (o == LICENSE_GENERATE_KEY_ERROR) {
            return "LICENSE_GENERATE_KEY_ERROR";
        }
        if (o == LICENSE_GENERATE_SERVER_ERROR) {
            return "LICENSE_GENERATE_SERVER_ERROR";
        }
        if (o == LICENSE_MACHINEID_MISMATCH) {
            return "LICENSE_MACHINEID_MISMATCH";
        }
        if (o == LICENSE_VERSION_MISMATCH) {
            return "LICENSE_VERSION_MISMATCH";
        }
        if (o == LICENSE_PROJECT_MISMATCH) {
            return "LICENSE_PROJECT_MISMATCH";
        }
        if (o == LICENSE_TIME_LIMIT) {
            return "LICENSE_TIME_LIMIT";
        }
        if (o == LICENSE_NOT_EXIST) {
            return "LICENSE_NOT_EXIST";
        }
        // Fallback for unnamed codes, e.g. 13 gives "0xd" and -2 gives "0xfffffffe".
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Because the codes are consecutive, several constants can share bits: 12 yields "DMS_INIT |
     * LICENSE_GENERATE_SIGNATURE_FAILED | LICENSE_MACHINEID_MISMATCH | LICENSE_NOT_EXIST" since 4
     * and 8 are subsets of 12, while 5, 6, 7, 9, 10 and 11 each need bit 0 or 1, which 12 lacks.
     */
    public static final String dumpBitfield(int o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        // Collects the union of the matched constants' bits for the leftover check at the end.
        int flipped = 0;
        // Added unconditionally, so o = 0 returns just "DMS_INIT".
        list.add("DMS_INIT"); // DMS_INIT == 0
        if ((o & DMS_WORK) == DMS_WORK) {
            list.add("DMS_WORK");
            flipped |= DMS_WORK;
        }
        // DMS_FAILED (2) matches any o with bit 1 set, e.g. 3, 6, 7 or 10.
        if ((o & DMS_FAILED) == DMS_FAILED) {
            list.add("DMS_FAILED");
            flipped |= DMS_FAILED;
        }
        // LICENSE_GENERATE_PROJECT_ERROR (3) needs bits 0 and 1 together; o = 2 fails here because
        // 2 & 3 is 2.
        if ((o & LICENSE_GENERATE_PROJECT_ERROR) == LICENSE_GENERATE_PROJECT_ERROR) {
            list.add("LICENSE_GENERATE_PROJECT_ERROR");
            flipped |= LICENSE_GENERATE_PROJECT_ERROR;
        }
        if ((o & LICENSE_GENERATE_SIGNATURE_FAILED) == LICENSE_GENERATE_SIGNATURE_FAILED) {
            list.add("LICENSE_GENERATE_SIGNATURE_FAILED");
            flipped |= LICENSE_GENERATE_SIGNATURE_FAILED;
        }
        if ((o & LICENSE_GENERATE_PARAMETER_ERROR) == LICENSE_GENERATE_PARAMETER_ERROR) {
            list.add("LICENSE_GENERATE_PARAMETER_ERROR");
            flipped |= LICENSE_GENERATE_PARAMETER_ERROR;
        }
        if ((o & LICENSE_GENERATE_KEY_ERROR) == LICENSE_GENERATE_KEY_ERROR) {
            list.add("LICENSE_GENERATE_KEY_ERROR");
            flipped |= LICENSE_GENERATE_KEY_ERROR;
        }
        if ((o & LICENSE_GENERATE_SERVER_ERROR) == LICENSE_GENERATE_SERVER_ERROR) {
            list.add("LICENSE_GENERATE_SERVER_ERROR");
            flipped |= LICENSE_GENERATE_SERVER_ERROR;
        }
        if ((o & LICENSE_MACHINEID_MISMATCH) == LICENSE_MACHINEID_MISMATCH) {
            list.add("LICENSE_MACHINEID_MISMATCH");
            flipped |= LICENSE_MACHINEID_MISMATCH;
        }
        if ((o & LICENSE_VERSION_MISMATCH) == LICENSE_VERSION_MISMATCH) {
            list.add("LICENSE_VERSION_MISMATCH");
            flipped |= LICENSE_VERSION_MISMATCH;
        }
        if ((o & LICENSE_PROJECT_MISMATCH) == LICENSE_PROJECT_MISMATCH) {
            list.add("LICENSE_PROJECT_MISMATCH");
            flipped |= LICENSE_PROJECT_MISMATCH;
        }
        // LICENSE_TIME_LIMIT (11) needs bits 0, 1 and 3; 11 & 12 = 8, so o = 12 skips it.
        if ((o & LICENSE_TIME_LIMIT) == LICENSE_TIME_LIMIT) {
            list.add("LICENSE_TIME_LIMIT");
            flipped |= LICENSE_TIME_LIMIT;
        }
        // Only values whose bits include both 4 and 8 match LICENSE_NOT_EXIST, e.g. 12, 13, 14 or
        // 15.
        if ((o & LICENSE_NOT_EXIST) == LICENSE_NOT_EXIST) {
            list.add("LICENSE_NOT_EXIST");
            flipped |= LICENSE_NOT_EXIST;
        }
        // Every constant fits in the low four bits, so any bit from 16 upward survives the mask: o
        // = 16 returns "DMS_INIT | 0x10", and o = 28 ends with "0x10" after its matched names.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        // Joins the names in test order with " | "; DMS_INIT ensures the result is never empty.
        return String.join(" | ", list);
    }

};
