/*
 * Names the three smoking codes, 0 to 2, and renders a code as text, exactly via toString or bit
 * by bit via dumpBitfield.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class SmokingStatus {
    public static final int SMOKING_NONE = 0;
    public static final int SMOKING_MOUTH = 1;
    public static final int SMOKING_INVALID = 2;

    public static final String toString(int o) {
        if (o == SMOKING_NONE) {
            return "SMOKING_NONE";
        }
        if (o == SMOKING_MOUTH) {
            return "SMOKING_MOUTH";
        }
        if (o == SMOKING_INVALID) {
            return "SMOKING_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // Listed unconditionally, so even o = 0 yields "SMOKING_NONE" and nothing else.
        list.add("SMOKING_NONE"); // SMOKING_NONE == 0
        if ((o & SMOKING_MOUTH) == SMOKING_MOUTH) {
            list.add("SMOKING_MOUTH");
            flipped |= SMOKING_MOUTH;
        }
        if ((o & SMOKING_INVALID) == SMOKING_INVALID) {
            list.add("SMOKING_INVALID");
            flipped |= SMOKING_INVALID;
        }
        // Leftover bits go into one hex entry; o = 7 gives "SMOKING_NONE | SMOKING_MOUTH |
        // SMOKING_INVALID | 0x4".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
