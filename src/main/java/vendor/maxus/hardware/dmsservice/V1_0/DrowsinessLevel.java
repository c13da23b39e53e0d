/*
 * Holds the int codes for drowsiness levels, a sensitivity entry and a status entry, with toString
 * giving the exact constant name or hex and dumpBitfield listing every constant whose bits all
 * appear in the value, with uncovered bits last in hex.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class DrowsinessLevel {
    public static final int DROWSINESS_NOT_WORK = -1;
    public static final int DROWSINESS_LEVEL_NONE = 0;
    public static final int DROWSINESS_LEVEL_LIGHT = 1;
    public static final int DROWSINESS_LEVEL_MEDIUM = 2;
    public static final int DROWSINESS_LEVEL_HEAVY = 3;
    public static final int DROWSINESS_SENSITIVITY = 4;
    public static final int DROWSINESS_STATUS = 5;
    public static final int DROWSINESS_LEVEL_INVALID = 6;
    /**
     * Equality checks only, so at most one name is returned; 6 maps to DROWSINESS_LEVEL_INVALID
     * while 8 falls through to "0x8".
     */
    public static final String toString(int o) {
        if (o == DROWSINESS_NOT_WORK) {
            return "DROWSINESS_NOT_WORK";
        }
        if (o == DROWSINESS_LEVEL_NONE) {
            return "DROWSINESS_LEVEL_NONE";
        }
        if (o == DROWSINESS_LEVEL_LIGHT) {
            return "DROWSINESS_LEVEL_LIGHT";
        }
        if (o == DROWSINESS_LEVEL_MEDIUM) {
            return "DROWSINESS_LEVEL_MEDIUM";
        }
        if (o == DROWSINESS_LEVEL_HEAVY) {
            return "DROWSINESS_LEVEL_HEAVY";
        }
        if (o == DROWSINESS_SENSITIVITY) {
            return "DROWSINESS_SENSITIVITY";
        }
        if (o == DROWSINESS_STATUS) {
            return "DROWSINESS_STATUS";
        }
        if (o == DROWSINESS_LEVEL_INVALID) {
            return "DROWSINESS_LEVEL_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // DROWSINESS_NOT_WORK is -1, so this passes only for o == -1, after which flipped is -1
        // and every remaining test also passes.
        if ((o & DROWSINESS_NOT_WORK) == DROWSINESS_NOT_WORK) {
            list.add("DROWSINESS_NOT_WORK");
            flipped |= DROWSINESS_NOT_WORK;
        }
        // Added for every input, since a zero mask would pass the test form used below whatever o
        // is.
        list.add("DROWSINESS_LEVEL_NONE");
        if ((o & DROWSINESS_LEVEL_LIGHT) == DROWSINESS_LEVEL_LIGHT) {
            list.add("DROWSINESS_LEVEL_LIGHT");
            flipped |= DROWSINESS_LEVEL_LIGHT;
        }
        if ((o & DROWSINESS_LEVEL_MEDIUM) == DROWSINESS_LEVEL_MEDIUM) {
            list.add("DROWSINESS_LEVEL_MEDIUM");
            flipped |= DROWSINESS_LEVEL_MEDIUM;
        }
        if ((o & DROWSINESS_LEVEL_HEAVY) == DROWSINESS_LEVEL_HEAVY) {
            list.add("DROWSINESS_LEVEL_HEAVY");
            flipped |= DROWSINESS_LEVEL_HEAVY;
        }
        // Example o = 5: LIGHT (1) matches, MEDIUM (2) and HEAVY (3) do not, SENSITIVITY (4) and
        // STATUS (5) match, INVALID (6) does not; flipped ends at 5, so no hex is added.
        if ((o & DROWSINESS_SENSITIVITY) == DROWSINESS_SENSITIVITY) {
            list.add("DROWSINESS_SENSITIVITY");
            flipped |= DROWSINESS_SENSITIVITY;
        }
        if ((o & DROWSINESS_STATUS) == DROWSINESS_STATUS) {
            list.add("DROWSINESS_STATUS");
            flipped |= DROWSINESS_STATUS;
        }
        if ((o & DROWSINESS_LEVEL_INVALID) == DROWSINESS_LEVEL_INVALID) {
            list.add("DROWSINESS_LEVEL_INVALID");
            flipped |= DROWSINESS_LEVEL_INVALID;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
