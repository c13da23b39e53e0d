/*
 * Names fourteen liveness codes, 0 to 13, and renders a code as text. toString matches one exact
 * code and falls back to hex, while dumpBitfield treats the code as a bit mask, testing each
 * constant with (o & c) == c, so a constant that is not a power of two matches any value
 * containing all of its bits.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class LivenessStatus {
    public static final int LIVENESS_OK = 0;
    public static final int LIVENESS_NOBODY = 1;
    public static final int LIVENESS_CHECKING = 2;
    public static final int LIVENESS_FACE_IS_TOO_SMALL = 3;
    public static final int LIVENESS_FACE_IS_NOT_STABLE = 4;
    public static final int LIVENESS_FACE_IS_AT_THE_EDGE = 5;
    public static final int LIVENESS_FACE_GRAY_IS_ABNORMAL = 6;
    public static final int LIVENESS_FACE_IS_OCCLUDE = 7;
    public static final int LIVENESS_EYES_ARE_ABNORMAL = 8;
    public static final int LIVENESS_LEFT_EYE_ABNORMAL = 9;
    public static final int LIVENESS_RIGHT_EYE_ABNORMAL = 10;
    public static final int LIVENESS_FACE_ANGLE_ABNORMAL = 11;
    public static final int LIVENESS_FAKE = 12;
    public static final int LIVENESS_INVALID = 13;

    /**
     * Compares o against each constant in ascending order and returns the first match; because the
     * codes are distinct, the order does not change the result.
     */
    public static final String toString(int o) {
        if (o == LIVENESS_OK) {
            return "LIVENESS_OK";
        }
        if (o == LIVENESS_NOBODY) {
            return "LIVENESS_NOBODY";
        }
        if (o == LIVENESS_CHECKING) {
            return "LIVENESS_CHECKING";
        }
        if (o == LIVENESS_FACE_IS_TOO_SMALL) {
            return "LIVENESS_FACE_IS_TOO_SMALL";
        }
        if (o == LIVENESS_FACE_IS_NOT_STABLE) {
            return "LIVENESS_FACE_IS_NOT_STABLE";
        }
        if (o == LIVENESS_FACE_IS_AT_THE_EDGE) {
            return "LIVENESS_FACE_IS_AT_THE_EDGE";
        }
        if (o == LIVENESS_FACE_GRAY_IS_ABNORMAL) {
            return "LIVENESS_FACE_GRAY_IS_ABNORMAL";
        }
        if (o == LIVENESS_FACE_IS_OCCLUDE) {
            return "LIVENESS_FACE_IS_OCCLUDE";
        }
        if (o == LIVENESS_EYES_ARE_ABNORMAL) {
            return "LIVENESS_EYES_ARE_ABNORMAL";
        }
        if (o == LIVENESS_LEFT_EYE_ABNORMAL) {
            return "LIVENESS_LEFT_EYE_ABNORMAL";
        }
        if (o == LIVENESS_RIGHT_EYE_ABNORMAL) {
            return "LIVENESS_RIGHT_EYE_ABNORMAL";
        }
        if (o == LIVENESS_FACE_ANGLE_ABNORMAL) {
            return "LIVENESS_FACE_ANGLE_ABNORMAL";
        }
        if (o == LIVENESS_FAKE) {
            return "LIVENESS_FAKE";
        }
        if (o == LIVENESS_INVALID) {
            return "LIVENESS_INVALID";
        }
        // Codes outside 0..13 come back as unsigned hex, for example 14 as "0xe".
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Always starts the list with LIVENESS_OK, then appends each constant whose bits are all set
     * in o and ORs those bits into flipped.
     */
    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("LIVENESS_OK"); // LIVENESS_OK == 0
        // For o = 5 the tests keep NOBODY, FACE_IS_NOT_STABLE and FACE_IS_AT_THE_EDGE, since 5
        // contains the bits of 1, 4 and 5, and skip every other constant; flipped ends at 5, so no
        // hex entry follows.
        if ((o & LIVENESS_NOBODY) == LIVENESS_NOBODY) {
            list.add("LIVENESS_NOBODY");
            flipped |= LIVENESS_NOBODY;
        }
        if ((o & LIVENESS_CHECKING) == LIVENESS_CHECKING) {
            list.add("LIVENESS_CHECKING");
            flipped |= LIVENESS_CHECKING;
        }
        if ((o & LIVENESS_FACE_IS_TOO_SMALL) == LIVENESS_FACE_IS_TOO_SMALL) {
            list.add("LIVENESS_FACE_IS_TOO_SMALL");
            flipped |= LIVENESS_FACE_IS_TOO_SMALL;
        }
        if ((o & LIVENESS_FACE_IS_NOT_STABLE) == LIVENESS_FACE_IS_NOT_STABLE) {
            list.add("LIVENESS_FACE_IS_NOT_STABLE");
            flipped |= LIVENESS_FACE_IS_NOT_STABLE;
        }
        if ((o & LIVENESS_FACE_IS_AT_THE_EDGE) == LIVENESS_FACE_IS_AT_THE_EDGE) {
            list.add("LIVENESS_FACE_IS_AT_THE_EDGE");
            flipped |= LIVENESS_FACE_IS_AT_THE_EDGE;
        }
        if ((o & LIVENESS_FACE_GRAY_IS_ABNORMAL) == LIVENESS_FACE_GRAY_IS_ABNORMAL) {
            list.add("LIVENESS_FACE_GRAY_IS_ABNORMAL");
            flipped |= LIVENESS_FACE_GRAY_IS_ABNORMAL;
        }
        if ((o & LIVENESS_FACE_IS_OCCLUDE) == LIVENESS_FACE_IS_OCCLUDE) {
            list.add("LIVENESS_FACE_IS_OCCLUDE");
            flipped |= LIVENESS_FACE_IS_OCCLUDE;
        }
        if ((o & LIVENESS_EYES_ARE_ABNORMAL) == LIVENESS_EYES_ARE_ABNORMAL) {
            list.add("LIVENESS_EYES_ARE_ABNORMAL");
            flipped |= LIVENESS_EYES_ARE_ABNORMAL;
        }
        if ((o & LIVENESS_LEFT_EYE_ABNORMAL) == LIVENESS_LEFT_EYE_ABNORMAL) {
            list.add("LIVENESS_LEFT_EYE_ABNORMAL");
            flipped |= LIVENESS_LEFT_EYE_ABNORMAL;
        }
        if ((o & LIVENESS_RIGHT_EYE_ABNORMAL) == LIVENESS_RIGHT_EYE_ABNORMAL) {
            list.add("LIVENESS_RIGHT_EYE_ABNORMAL");
            flipped |= LIVENESS_RIGHT_EYE_ABNORMAL;
        }
        if ((o & LIVENESS_FACE_ANGLE_ABNORMAL) == LIVENESS_FACE_ANGLE_ABNORMAL) {
            list.add("LIVENESS_FACE_ANGLE_ABNORMAL");
            flipped |= LIVENESS_FACE_ANGLE_ABNORMAL;
        }
        if ((o & LIVENESS_FAKE) == LIVENESS_FAKE) {
            list.add("LIVENESS_FAKE");
            flipped |= LIVENESS_FAKE;
        }
        // LIVENESS_INVALID is tested last and needs bits 1, 4 and 8 all set; o = 13 therefore also
        // lists NOBODY, FACE_IS_NOT_STABLE, FACE_IS_AT_THE_EDGE, EYES_ARE_ABNORMAL,
        // LEFT_EYE_ABNORMAL and FAKE before it.
        if ((o & LIVENESS_INVALID) == LIVENESS_INVALID) {
            list.add("LIVENESS_INVALID");
            flipped |= LIVENESS_INVALID;
        }
        // Only bits that no matched constant covers reach the hex tail; for o = 16 nothing
        // matches, flipped stays 0 and "0x10" is appended.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        // Entries are joined in test order with " | ", so the result always holds at least the
        // LIVENESS_OK entry.
        return String.join(" | ", list);
    }
};
