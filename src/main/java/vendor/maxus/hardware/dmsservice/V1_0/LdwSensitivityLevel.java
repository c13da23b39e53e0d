/*
 * Maps the three LDW sensitivity codes, 0 to 2, to their constant names, either as one exact value
 * through toString or as a set of OR-ed bits through dumpBitfield.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class LdwSensitivityLevel {
    public static final int LDW_SENSITIVITY_LOW_LEVEL = 0;
    public static final int LDW_SENSITIVITY_HIGH_LEVEL = 1;
    public static final int LDW_SENSITIVITY_INVALID = 2;

    public static final String toString(int o) {
        if (o == LDW_SENSITIVITY_LOW_LEVEL) {
            return "LDW_SENSITIVITY_LOW_LEVEL";
        }
        if (o == LDW_SENSITIVITY_HIGH_LEVEL) {
            return "LDW_SENSITIVITY_HIGH_LEVEL";
        }
        if (o == LDW_SENSITIVITY_INVALID) {
            return "LDW_SENSITIVITY_INVALID";
        }
        // Any code outside 0..2 falls through to unsigned hex, so 5 prints as "0x5" and -1 as
        // "0xffffffff".
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("LDW_SENSITIVITY_LOW_LEVEL"); // LDW_SENSITIVITY_LOW_LEVEL == 0
        if ((o & LDW_SENSITIVITY_HIGH_LEVEL) == LDW_SENSITIVITY_HIGH_LEVEL) {
            list.add("LDW_SENSITIVITY_HIGH_LEVEL");
            flipped |= LDW_SENSITIVITY_HIGH_LEVEL;
        }
        if ((o & LDW_SENSITIVITY_INVALID) == LDW_SENSITIVITY_INVALID) {
            list.add("LDW_SENSITIVITY_INVALID");
            flipped |= LDW_SENSITIVITY_INVALID;
        }
        // Bits not matched by a named constant are reported once as hex; for o = 6, HIGH_LEVEL is
        // skipped, INVALID sets flipped to 2, and "0x4" is appended after the names.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
