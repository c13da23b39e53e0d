/*
 * Holds the gaze area codes 0 to 9 and converts one to text: toString returns the exact constant
 * name or hex, and dumpBitfield lists GAZEAOI_NONE, each constant whose bits all appear in the
 * value, and any leftover bits in hex.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class GazeAOI {
    public static final int GAZEAOI_NONE = 0;
    public static final int GAZEAOI_FRONT_WINDSHIELD = 1;
    public static final int GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA = 2;
    public static final int GAZEAOI_LEFT_MIRROR = 3;
    public static final int GAZEAOI_RIGHT_MIRROR = 4;
    public static final int GAZEAOI_REAR_MIRROR = 5;
    public static final int GAZEAOI_IC = 6;
    public static final int GAZEAOI_ICS = 7;
    public static final int GAZEAOI_OTHER = 8;
    public static final int GAZEAOI_INVALID = 9;
    /**
     * The first equal constant wins; 10 and above, and negatives, fall through to the hex form,
     * e.g. 10 gives "0xa".
     */
    public static final String toString(int o) {
        if (o == GAZEAOI_NONE) {
            return "GAZEAOI_NONE";
        }
        if (o == GAZEAOI_FRONT_WINDSHIELD) {
            return "GAZEAOI_FRONT_WINDSHIELD";
        }
        if (o == GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA) {
            return "GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA";
        }
        if (o == GAZEAOI_LEFT_MIRROR) {
            return "GAZEAOI_LEFT_MIRROR";
        }
        if (o == GAZEAOI_RIGHT_MIRROR) {
            return "GAZEAOI_RIGHT_MIRROR";
        }
        if (o == GAZEAOI_REAR_MIRROR) {
            return "GAZEAOI_REAR_MIRROR";
        }
        if (o == GAZEAOI_IC) {
            return "GAZEAOI_IC";
        }
        if (o == GAZEAOI_ICS) {
            return "GAZEAOI_ICS";
        }
        if (o == GAZEAOI_OTHER) {
            return "GAZEAOI_OTHER";
        }
        if (o == GAZEAOI_INVALID) {
            return "GAZEAOI_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // Added unconditionally because a zero constant carries no bits to test.
        list.add("GAZEAOI_NONE");
        // For o = 7, every constant from 1 to 7 is a subset of its bits and matches, while
        // GAZEAOI_OTHER (8) and GAZEAOI_INVALID (9) need bit 3, so eight names are joined.
        if ((o & GAZEAOI_FRONT_WINDSHIELD) == GAZEAOI_FRONT_WINDSHIELD) {
            list.add("GAZEAOI_FRONT_WINDSHIELD");
            flipped |= GAZEAOI_FRONT_WINDSHIELD;
        }
        if ((o & GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA) == GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA) {
            list.add("GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA");
            flipped |= GAZEAOI_FRONT_WINDSHIELD_RIGHT_AREA;
        }
        if ((o & GAZEAOI_LEFT_MIRROR) == GAZEAOI_LEFT_MIRROR) {
            list.add("GAZEAOI_LEFT_MIRROR");
            flipped |= GAZEAOI_LEFT_MIRROR;
        }
        if ((o & GAZEAOI_RIGHT_MIRROR) == GAZEAOI_RIGHT_MIRROR) {
            list.add("GAZEAOI_RIGHT_MIRROR");
            flipped |= GAZEAOI_RIGHT_MIRROR;
        }
        if ((o & GAZEAOI_REAR_MIRROR) == GAZEAOI_REAR_MIRROR) {
            list.add("GAZEAOI_REAR_MIRROR");
            flipped |= GAZEAOI_REAR_MIRROR;
        }
        if ((o & GAZEAOI_IC) == GAZEAOI_IC) {
            list.add("GAZEAOI_IC");
            flipped |= GAZEAOI_IC;
        }
        if ((o & GAZEAOI_ICS) == GAZEAOI_ICS) {
            list.add("GAZEAOI_ICS");
            flipped |= GAZEAOI_ICS;
        }
        if ((o & GAZEAOI_OTHER) == GAZEAOI_OTHER) {
            list.add("GAZEAOI_OTHER");
            flipped |= GAZEAOI_OTHER;
        }
        // For o = 9, only FRONT_WINDSHIELD (1), OTHER (8) and INVALID (9) match, giving
        // "GAZEAOI_NONE | GAZEAOI_FRONT_WINDSHIELD | GAZEAOI_OTHER | GAZEAOI_INVALID".
        if ((o & GAZEAOI_INVALID) == GAZEAOI_INVALID) {
            list.add("GAZEAOI_INVALID");
            flipped |= GAZEAOI_INVALID;
        }
        // Leftover bits are those in o but not in flipped; o = 16 matches nothing and ends as
        // "GAZEAOI_NONE | 0x10".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
