/*
 * Int codes 0 to 19 for actions, plus two static formatters. toString maps one code to its
 * constant name, and dumpBitfield reads the int as a set of bit flags and lists every constant
 * whose bits are all present. Both depend only on their argument, keep no state, and fall back to
 * lowercase hex for whatever they cannot name.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

/**
 * Final, with only static members, so the constants and formatters are used through the class
 * name.
 */
public final class DMSAction {
    /**
     * Zero value; dumpBitfield cannot detect it with a mask test, so it lists it unconditionally
     * instead.
     */
    public static final int ACTION_NULL = 0;
    public static final int ACTION_SMOKE = 1 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_NULL implicitly + 1 */;
    public static final int ACTION_DRINK = 2 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_SMOKE implicitly + 1 */;
    public static final int ACTION_CALL = 3 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_DRINK implicitly + 1 */;
    public static final int ACTION_DISTRACTION = 4 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_CALL implicitly + 1 */;
    public static final int ACTION_ABSENCE = 5 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_DISTRACTION implicitly + 1 */;
    public static final int ACTION_DROWSINESS = 6 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_ABSENCE implicitly + 1 */;
    public static final int ACTION_FACEID = 7 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_DROWSINESS implicitly + 1 */;
    public static final int ACTION_ENGINE_ERROR = 8 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_FACEID implicitly + 1 */;
    public static final int ACTION_OCCLUSION = 9 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_ENGINE_ERROR implicitly + 1 */;
    public static final int ACTION_CAMERA_FAULT = 10 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_OCCLUSION implicitly + 1 */;
    public static final int ACTION_YAWN = 11 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_CAMERA_FAULT implicitly + 1 */;
    public static final int ACTION_EMOTION = 12 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_YAWN implicitly + 1 */;
    public static final int ACTION_AOI = 13 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_EMOTION implicitly + 1 */;
    public static final int ACTION_GESTURE = 14 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_AOI implicitly + 1 */;
    public static final int ACTION_LIVENESS = 15 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_GESTURE implicitly + 1 */;
    public static final int ACTION_DEGRADATION = 16 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_LIVENESS implicitly + 1 */;
    public static final int ACTION_FCW_SENSITIVITY = 17 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_DEGRADATION implicitly + 1 */;
    public static final int ACTION_LDW_SENSITIVITY = 18 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_FCW_SENSITIVITY implicitly + 1 */;
    /**
     * Highest defined code, 19; any larger value gets a hex string from toString.
     */
    public static final int ACTION_INVALID = 19 /* ::vendor::maxus::hardware::dmsservice::V1_0::DMSAction.ACTION_LDW_SENSITIVITY implicitly + 1 */;

    /**
     * Checks each constant in declaration order and returns the first equal one's name; the codes
     * are distinct, so at most one can match.
     */
    public static final String toString(int o) {
        if (o == ACTION_NULL) {
            return "ACTION_NULL";
        }
        if (o == ACTION_SMOKE) {
            return "ACTION_SMOKE";
        }
        if (o == ACTION_DRINK) {
            return "ACTION_DRINK";
        }
        if (o == ACTION_CALL) {
            return "ACTION_CALL";
        }
        if (o == ACTION_DISTRACTION) {
            return "ACTION_DISTRACTION";
        }
        if (o == ACTION_ABSENCE) {
            return "ACTION_ABSENCE";
        }
        if (o == ACTION_DROWSINESS) {
            return "ACTION_DROWSINESS";
        }
        if (o == ACTION_FACEID) {
            return "ACTION_FACEID";
        }
        if (o == ACTION_ENGINE_ERROR) {
            return "ACTION_ENGINE_ERROR";
        }
        if (o == ACTION_OCCLUSION) {
            return "ACTION_OCCLUSION";
        }
        if (o == ACTION_CAMERA_FAULT) {
            return "ACTION_CAMERA_FAULT";
        }
        if (o == ACTION_YAWN) {
            return "ACTION_YAWN";
        }
        if (o == ACTION_EMOTION) {
            return "ACTION_EMOTION";
        }
        if (o == ACTION_AOI) {
            return "ACTION_AOI";
        }
        if (o == ACTION_GESTURE) {
            return "ACTION_GESTURE";
        }
        if (o == ACTION_LIVENESS) {
            return "ACTION_LIVENESS";
        }
        if (o == ACTION_DEGRADATION) {
            return "ACTION_DEGRADATION";
        }
        if (o == ACTION_FCW_SENSITIVITY) {
            return "ACTION_FCW_SENSITIVITY";
        }
        if (o == ACTION_LDW_SENSITIVITY) {
            return "ACTION_LDW_SENSITIVITY";
        }
        if (o == ACTION_INVALID) {
            return "ACTION_INVALID";
        }
        // No constant matched: e.g. 20 gives "0x14" and -1 gives "0xffffffff", since
        // Integer.toHexString prints the two's-complement bits without padding.
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Reads o as flag bits; because the codes are consecutive rather than powers of two, one input
     * can match several names: 5 yields "ACTION_NULL | ACTION_SMOKE | ACTION_DISTRACTION |
     * ACTION_ABSENCE" because 1, 4 and 5 are all subsets of 5's bits.
     */
    public static final String dumpBitfield(int o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        // Accumulates the bits covered by every matched constant so that leftover bits can be
        // reported at the end.
        int flipped = 0;
        // Added before any test, so even o = 0 produces this name alone and every result starts
        // with it.
        list.add("ACTION_NULL"); // ACTION_NULL == 0
        // Each test below keeps a constant only when all of its bits are present in o, and merges
        // those bits into flipped.
        if ((o & ACTION_SMOKE) == ACTION_SMOKE) {
            list.add("ACTION_SMOKE");
            flipped |= ACTION_SMOKE;
        }
        if ((o & ACTION_DRINK) == ACTION_DRINK) {
            list.add("ACTION_DRINK");
            flipped |= ACTION_DRINK;
        }
        // ACTION_CALL (3) needs both low bits: for o = 2, 2 & 3 is 2, not 3, so o = 2 lists
        // ACTION_DRINK after ACTION_NULL and nothing else.
        if ((o & ACTION_CALL) == ACTION_CALL) {
            list.add("ACTION_CALL");
            flipped |= ACTION_CALL;
        }
        if ((o & ACTION_DISTRACTION) == ACTION_DISTRACTION) {
            list.add("ACTION_DISTRACTION");
            flipped |= ACTION_DISTRACTION;
        }
        if ((o & ACTION_ABSENCE) == ACTION_ABSENCE) {
            list.add("ACTION_ABSENCE");
            flipped |= ACTION_ABSENCE;
        }
        if ((o & ACTION_DROWSINESS) == ACTION_DROWSINESS) {
            list.add("ACTION_DROWSINESS");
            flipped |= ACTION_DROWSINESS;
        }
        if ((o & ACTION_FACEID) == ACTION_FACEID) {
            list.add("ACTION_FACEID");
            flipped |= ACTION_FACEID;
        }
        if ((o & ACTION_ENGINE_ERROR) == ACTION_ENGINE_ERROR) {
            list.add("ACTION_ENGINE_ERROR");
            flipped |= ACTION_ENGINE_ERROR;
        }
        if ((o & ACTION_OCCLUSION) == ACTION_OCCLUSION) {
            list.add("ACTION_OCCLUSION");
            flipped |= ACTION_OCCLUSION;
        }
        if ((o & ACTION_CAMERA_FAULT) == ACTION_CAMERA_FAULT) {
            list.add("ACTION_CAMERA_FAULT");
            flipped |= ACTION_CAMERA_FAULT;
        }
        if ((o & ACTION_YAWN) == ACTION_YAWN) {
            list.add("ACTION_YAWN");
            flipped |= ACTION_YAWN;
        }
        if ((o & ACTION_EMOTION) == ACTION_EMOTION) {
            list.add("ACTION_EMOTION");
            flipped |= ACTION_EMOTION;
        }
        if ((o & ACTION_AOI) == ACTION_AOI) {
            list.add("ACTION_AOI");
            flipped |= ACTION_AOI;
        }
        if ((o & ACTION_GESTURE) == ACTION_GESTURE) {
            list.add("ACTION_GESTURE");
            flipped |= ACTION_GESTURE;
        }
        if ((o & ACTION_LIVENESS) == ACTION_LIVENESS) {
            list.add("ACTION_LIVENESS");
            flipped |= ACTION_LIVENESS;
        }
        // ACTION_DEGRADATION (16) is the first constant using bit 4, so values 16 to 31 can also
        // match 17, 18 and 19 below when their low bits line up.
        if ((o & ACTION_DEGRADATION) == ACTION_DEGRADATION) {
            list.add("ACTION_DEGRADATION");
            flipped |= ACTION_DEGRADATION;
        }
        if ((o & ACTION_FCW_SENSITIVITY) == ACTION_FCW_SENSITIVITY) {
            list.add("ACTION_FCW_SENSITIVITY");
            flipped |= ACTION_FCW_SENSITIVITY;
        }
        if ((o & ACTION_LDW_SENSITIVITY) == ACTION_LDW_SENSITIVITY) {
            list.add("ACTION_LDW_SENSITIVITY");
            flipped |= ACTION_LDW_SENSITIVITY;
        }
        // Matches only when o contains all of 1, 2 and 16; e.g. o = 19 also lists SMOKE, DRINK,
        // CALL, DEGRADATION, FCW_SENSITIVITY and LDW_SENSITIVITY.
        if ((o & ACTION_INVALID) == ACTION_INVALID) {
            list.add("ACTION_INVALID");
            flipped |= ACTION_INVALID;
        }
        // Reports bits that no constant covered, masked so matched bits are dropped: o = 32
        // matches nothing and adds "0x20", while for o = 0 flipped also stays 0 and nothing is
        // added.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        // Names keep the test order, joined with " | "; the list is never empty because
        // ACTION_NULL is always first.
        return String.join(" | ", list);
    }

};
