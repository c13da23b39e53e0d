/*
 * Int codes for a degradation state, where zero means triggered, with helpers that turn one code
 * or a flag combination into names.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

public final class DegradationStatus {
    public static final int DEGRADATION_TRIGGERED = 0;
    public static final int DEGRADATION_NOT_TRIGGERED = 1 /* ::vendor::maxus::hardware::dmsservice::V1_0::DegradationStatus.DEGRADATION_TRIGGERED implicitly + 1 */;
    public static final int DEGRADATION_INVALID = 2 /* ::vendor::maxus::hardware::dmsservice::V1_0::DegradationStatus.DEGRADATION_NOT_TRIGGERED implicitly + 1 */;

    /**
     * Exact-match lookup; 3 and above, or negatives, come back as hex such as "0x3".
     */
    public static final String toString(int o) {
        if (o == DEGRADATION_TRIGGERED) {
            return "DEGRADATION_TRIGGERED";
        }
        if (o == DEGRADATION_NOT_TRIGGERED) {
            return "DEGRADATION_NOT_TRIGGERED";
        }
        if (o == DEGRADATION_INVALID) {
            return "DEGRADATION_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    /**
     * DEGRADATION_TRIGGERED heads every result regardless of o, so 1 gives "DEGRADATION_TRIGGERED
     * | DEGRADATION_NOT_TRIGGERED".
     */
    public static final String dumpBitfield(int o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        int flipped = 0;
        list.add("DEGRADATION_TRIGGERED"); // DEGRADATION_TRIGGERED == 0
        if ((o & DEGRADATION_NOT_TRIGGERED) == DEGRADATION_NOT_TRIGGERED) {
            list.add("DEGRADATION_NOT_TRIGGERED");
            flipped |= DEGRADATION_NOT_TRIGGERED;
        }
        if ((o & DEGRADATION_INVALID) == DEGRADATION_INVALID) {
            list.add("DEGRADATION_INVALID");
            flipped |= DEGRADATION_INVALID;
        }
        // Unmatched bits are kept in hex: 6 matches DEGRADATION_INVALID (2) and leaves 6 & ~2 = 4,
        // so the result ends in "0x4".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

};
