/*
 * Holds the three sensitivity codes and renders a code as text, either as one exact name from
 * toString or, from dumpBitfield, as the zero name followed by every constant whose bits are set.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class FcwSensitivityLevel {
    public static final int FCW_SENSITIVITY_LOW_LEVEL = 0;
    public static final int FCW_SENSITIVITY_HIGH_LEVEL = 1;
    public static final int FCW_SENSITIVITY_INVALID = 2;
    /**
     * Anything but 0, 1 or 2 returns hex.
     */
    public static final String toString(int o) {
        if (o == FCW_SENSITIVITY_LOW_LEVEL) {
            return "FCW_SENSITIVITY_LOW_LEVEL";
        }
        if (o == FCW_SENSITIVITY_HIGH_LEVEL) {
            return "FCW_SENSITIVITY_HIGH_LEVEL";
        }
        if (o == FCW_SENSITIVITY_INVALID) {
            return "FCW_SENSITIVITY_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("FCW_SENSITIVITY_LOW_LEVEL");
        if ((o & FCW_SENSITIVITY_HIGH_LEVEL) == FCW_SENSITIVITY_HIGH_LEVEL) {
            list.add("FCW_SENSITIVITY_HIGH_LEVEL");
            flipped |= FCW_SENSITIVITY_HIGH_LEVEL;
        }
        if ((o & FCW_SENSITIVITY_INVALID) == FCW_SENSITIVITY_INVALID) {
            list.add("FCW_SENSITIVITY_INVALID");
            flipped |= FCW_SENSITIVITY_INVALID;
        }
        // For o = 1 the result is "FCW_SENSITIVITY_LOW_LEVEL | FCW_SENSITIVITY_HIGH_LEVEL"; for o
        // = 4 no mask matches and "0x4" is appended.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
