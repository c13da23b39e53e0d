/*
 * Holds the int codes for distraction levels and related states, and renders a code as text in two
 * ways: toString names one exact value, while dumpBitfield treats the value as a bit set and joins
 * every constant whose bits are all present. Both fall back to lowercase hex for what they cannot
 * name.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class DistractionLevel {
    public static final int DISTRACTION_NOT_WORK = -1;
    public static final int DISTRACTION_LEVEL_NONE = 0;
    public static final int DISTRACTION_LEVEL_LIGHT = 1;
    public static final int DISTRACTION_LEVEL_MEDIUM = 2;
    public static final int DISTRACTION_LEVEL_HEAVY = 3;
    public static final int DISTRACTION_STATUS = 4;
    public static final int DISTRACTION_ALERT = 5;
    public static final int DISTRACTION_LEVEL_INVALID = 6;
    /**
     * Checks each constant for an exact match in declaration order; anything else comes back as
     * hex, so 7 gives "0x7" and -2 gives "0xfffffffe".
     */
    public static final String toString(int o) {
        if (o == DISTRACTION_NOT_WORK) {
            return "DISTRACTION_NOT_WORK";
        }
        if (o == DISTRACTION_LEVEL_NONE) {
            return "DISTRACTION_LEVEL_NONE";
        }
        if (o == DISTRACTION_LEVEL_LIGHT) {
            return "DISTRACTION_LEVEL_LIGHT";
        }
        if (o == DISTRACTION_LEVEL_MEDIUM) {
            return "DISTRACTION_LEVEL_MEDIUM";
        }
        if (o == DISTRACTION_LEVEL_HEAVY) {
            return "DISTRACTION_LEVEL_HEAVY";
        }
        if (o == DISTRACTION_STATUS) {
            return "DISTRACTION_STATUS";
        }
        if (o == DISTRACTION_ALERT) {
            return "DISTRACTION_ALERT";
        }
        if (o == DISTRACTION_LEVEL_INVALID) {
            return "DISTRACTION_LEVEL_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // Since -1 has every bit set, this matches only o == -1; flipped then becomes -1, every
        // later test passes, and all eight names are listed with no hex tail.
        if ((o & DISTRACTION_NOT_WORK) == DISTRACTION_NOT_WORK) {
            list.add("DISTRACTION_NOT_WORK");
            flipped |= DISTRACTION_NOT_WORK;
        }
        // Zero cannot be tested as a mask, so its name leads the result for every input.
        list.add("DISTRACTION_LEVEL_NONE");
        if ((o & DISTRACTION_LEVEL_LIGHT) == DISTRACTION_LEVEL_LIGHT) {
            list.add("DISTRACTION_LEVEL_LIGHT");
            flipped |= DISTRACTION_LEVEL_LIGHT;
        }
        if ((o & DISTRACTION_LEVEL_MEDIUM) == DISTRACTION_LEVEL_MEDIUM) {
            list.add("DISTRACTION_LEVEL_MEDIUM");
            flipped |= DISTRACTION_LEVEL_MEDIUM;
        }
        if ((o & DISTRACTION_LEVEL_HEAVY) == DISTRACTION_LEVEL_HEAVY) {
            list.add("DISTRACTION_LEVEL_HEAVY");
            flipped |= DISTRACTION_LEVEL_HEAVY;
        }
        if ((o & DISTRACTION_STATUS) == DISTRACTION_STATUS) {
            list.add("DISTRACTION_STATUS");
            flipped |= DISTRACTION_STATUS;
        }
        if ((o & DISTRACTION_ALERT) == DISTRACTION_ALERT) {
            list.add("DISTRACTION_ALERT");
            flipped |= DISTRACTION_ALERT;
        }
        if ((o & DISTRACTION_LEVEL_INVALID) == DISTRACTION_LEVEL_INVALID) {
            list.add("DISTRACTION_LEVEL_INVALID");
            flipped |= DISTRACTION_LEVEL_INVALID;
        }
        // Bits left uncovered are appended in hex: for o = 8 no constant matches and the result is
        // "DISTRACTION_LEVEL_NONE | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
