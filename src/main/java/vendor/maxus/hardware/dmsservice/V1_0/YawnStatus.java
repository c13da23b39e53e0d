/*
 * Names the three yawn codes, 0 to 2, and turns a code into text, exactly via toString with a hex
 * fallback or as OR-ed bits via dumpBitfield.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class YawnStatus {
    public static final int YAWN_NONE = 0;
    public static final int YAWN_CHECKED = 1;
    public static final int YAWN_INVALID = 2;

    public static final String toString(int o) {
        if (o == YAWN_NONE) {
            return "YAWN_NONE";
        }
        if (o == YAWN_CHECKED) {
            return "YAWN_CHECKED";
        }
        if (o == YAWN_INVALID) {
            return "YAWN_INVALID";
        }
        // Values outside 0..2 print as unsigned hex, so 10 becomes "0xa".
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("YAWN_NONE"); // YAWN_NONE == 0
        if ((o & YAWN_CHECKED) == YAWN_CHECKED) {
            list.add("YAWN_CHECKED");
            flipped |= YAWN_CHECKED;
        }
        if ((o & YAWN_INVALID) == YAWN_INVALID) {
            list.add("YAWN_INVALID");
            flipped |= YAWN_INVALID;
        }
        // For o = 3 both constants match and flipped reaches 3, so no hex entry is added.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
