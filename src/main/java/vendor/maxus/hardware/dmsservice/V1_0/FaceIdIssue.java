/*
 * Holds int codes from OK (0) through LS_INVALID (22), plus OTHER (99999), and converts a code to
 * text. toString looks for one exact match and otherwise returns lowercase hex. dumpBitfield
 * starts from OK, adds each constant whose bits all occur in the value, and keeps the union of
 * matched bits in flipped so that any bits no constant covers are appended in hex at the end, all
 * joined with " | ".
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class FaceIdIssue {
    public static final int OK = 0;
    public static final int NO_FACE = 1;
    public static final int YAW_TOO_BIG = 2;
    public static final int PITCH_TOO_BIG = 3;
    public static final int TOO_BRIGHT = 4;
    public static final int TOO_DARK = 5;
    public static final int TRACK_SCORE_LOW = 6;
    public static final int CAMERA_OCCLUSION = 7;
    public static final int FACE_IS_TOO_SMALL = 8;
    public static final int FACE_IS_TOO_BIG = 9;
    /**
     * Codes 10 to 22 continue the run from 0 without gaps, so every value from 0 through 22 has
     * exactly one name.
     */
    public static final int LS_NOBODY = 10;
    public static final int LS_CHECKING = 11;
    public static final int LS_FACE_IS_TOO_SMALL = 12;
    public static final int LS_FACE_IS_NOT_STABLE = 13;
    public static final int LS_FACE_IS_AT_THE_EDGE = 14;
    public static final int LS_FACE_GRAY_IS_ABNORMAL = 15;
    public static final int LS_FACE_IS_OCCLUDE = 16;
    public static final int LS_EYES_ARE_ABNORMAL = 17;
    public static final int LS_LEFT_EYE_ABNORMAL = 18;
    public static final int LS_RIGHT_EYE_ABNORMAL = 19;
    public static final int LS_FACE_ANGLE_ABNORMAL = 20;
    public static final int LS_FAKE = 21;
    public static final int LS_INVALID = 22;
    /**
     * Lies far outside the 0 to 22 run; its binary form has bits 0 to 4 all set, which matters for
     * dumpBitfield below.
     */
    public static final int OTHER = 99999;
    /**
     * A chain of 24 equality checks where the first match returns, and since the constants are
     * distinct at most one can; unlisted values such as 23 or 100000 come back as "0x17" and
     * "0x186a0".
     */
    public static final String toString(int o) {
        if (o == OK) {
            return "OK";
        }
        if (o == NO_FACE) {
            return "NO_FACE";
        }
        if (o == YAW_TOO_BIG) {
            return "YAW_TOO_BIG";
        }
        if (o == PITCH_TOO_BIG) {
            return "PITCH_TOO_BIG";
        }
        if (o == TOO_BRIGHT) {
            return "TOO_BRIGHT";
        }
        if (o == TOO_DARK) {
            return "TOO_DARK";
        }
        if (o == TRACK_SCORE_LOW) {
            return "TRACK_SCORE_LOW";
        }
        if (o == CAMERA_OCCLUSION) {
            return "CAMERA_OCCLUSION";
        }
        if (o == FACE_IS_TOO_SMALL) {
            return "FACE_IS_TOO_SMALL";
        }
        if (o == FACE_IS_TOO_BIG) {
            return "FACE_IS_TOO_BIG";
        }
        if (o == LS_NOBODY) {
            return "LS_NOBODY";
        }
        if (o == LS_CHECKING) {
            return "LS_CHECKING";
        }
        if (o == LS_FACE_IS_TOO_SMALL) {
            return "LS_FACE_IS_TOO_SMALL";
        }
        if (o == LS_FACE_IS_NOT_STABLE) {
            return "LS_FACE_IS_NOT_STABLE";
        }
        if (o == LS_FACE_IS_AT_THE_EDGE) {
            return "LS_FACE_IS_AT_THE_EDGE";
        }
        if (o == LS_FACE_GRAY_IS_ABNORMAL) {
            return "LS_FACE_GRAY_IS_ABNORMAL";
        }
        if (o == LS_FACE_IS_OCCLUDE) {
            return "LS_FACE_IS_OCCLUDE";
        }
        if (o == LS_EYES_ARE_ABNORMAL) {
            return "LS_EYES_ARE_ABNORMAL";
        }
        if (o == LS_LEFT_EYE_ABNORMAL) {
            return "LS_LEFT_EYE_ABNORMAL";
        }
        if (o == LS_RIGHT_EYE_ABNORMAL) {
            return "LS_RIGHT_EYE_ABNORMAL";
        }
        if (o == LS_FACE_ANGLE_ABNORMAL) {
            return "LS_FACE_ANGLE_ABNORMAL";
        }
        if (o == LS_FAKE) {
            return "LS_FAKE";
        }
        if (o == LS_INVALID) {
            return "LS_INVALID";
        }
        if (o == OTHER) {
            return "OTHER";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // OK is zero and is appended without a test, so even a value with no matching constant
        // starts with it, e.g. o = 32 gives "OK | 0x20".
        list.add("OK");
        // Example o = 3: NO_FACE (1), YAW_TOO_BIG (2) and PITCH_TOO_BIG (3) match, and every later
        // constant has a bit above bit 1, so the result is "OK | NO_FACE | YAW_TOO_BIG |
        // PITCH_TOO_BIG".
        if ((o & NO_FACE) == NO_FACE) {
            list.add("NO_FACE");
            flipped |= NO_FACE;
        }
        if ((o & YAW_TOO_BIG) == YAW_TOO_BIG) {
            list.add("YAW_TOO_BIG");
            flipped |= YAW_TOO_BIG;
        }
        if ((o & PITCH_TOO_BIG) == PITCH_TOO_BIG) {
            list.add("PITCH_TOO_BIG");
            flipped |= PITCH_TOO_BIG;
        }
        if ((o & TOO_BRIGHT) == TOO_BRIGHT) {
            list.add("TOO_BRIGHT");
            flipped |= TOO_BRIGHT;
        }
        if ((o & TOO_DARK) == TOO_DARK) {
            list.add("TOO_DARK");
            flipped |= TOO_DARK;
        }
        if ((o & TRACK_SCORE_LOW) == TRACK_SCORE_LOW) {
            list.add("TRACK_SCORE_LOW");
            flipped |= TRACK_SCORE_LOW;
        }
        if ((o & CAMERA_OCCLUSION) == CAMERA_OCCLUSION) {
            list.add("CAMERA_OCCLUSION");
            flipped |= CAMERA_OCCLUSION;
        }
        if ((o & FACE_IS_TOO_SMALL) == FACE_IS_TOO_SMALL) {
            list.add("FACE_IS_TOO_SMALL");
            flipped |= FACE_IS_TOO_SMALL;
        }
        if ((o & FACE_IS_TOO_BIG) == FACE_IS_TOO_BIG) {
            list.add("FACE_IS_TOO_BIG");
            flipped |= FACE_IS_TOO_BIG;
        }
        // The constants share many bits: for o = 22, YAW_TOO_BIG, TOO_BRIGHT, TRACK_SCORE_LOW,
        // LS_FACE_IS_OCCLUDE, LS_LEFT_EYE_ABNORMAL, LS_FACE_ANGLE_ABNORMAL and LS_INVALID all
        // match, so one exact code yields eight names including OK.
        if ((o & LS_NOBODY) == LS_NOBODY) {
            list.add("LS_NOBODY");
            flipped |= LS_NOBODY;
        }
        if ((o & LS_CHECKING) == LS_CHECKING) {
            list.add("LS_CHECKING");
            flipped |= LS_CHECKING;
        }
        if ((o & LS_FACE_IS_TOO_SMALL) == LS_FACE_IS_TOO_SMALL) {
            list.add("LS_FACE_IS_TOO_SMALL");
            flipped |= LS_FACE_IS_TOO_SMALL;
        }
        if ((o & LS_FACE_IS_NOT_STABLE) == LS_FACE_IS_NOT_STABLE) {
            list.add("LS_FACE_IS_NOT_STABLE");
            flipped |= LS_FACE_IS_NOT_STABLE;
        }
        if ((o & LS_FACE_IS_AT_THE_EDGE) == LS_FACE_IS_AT_THE_EDGE) {
            list.add("LS_FACE_IS_AT_THE_EDGE");
            flipped |= LS_FACE_IS_AT_THE_EDGE;
        }
        if ((o & LS_FACE_GRAY_IS_ABNORMAL) == LS_FACE_GRAY_IS_ABNORMAL) {
            list.add("LS_FACE_GRAY_IS_ABNORMAL");
            flipped |= LS_FACE_GRAY_IS_ABNORMAL;
        }
        if ((o & LS_FACE_IS_OCCLUDE) == LS_FACE_IS_OCCLUDE) {
            list.add("LS_FACE_IS_OCCLUDE");
            flipped |= LS_FACE_IS_OCCLUDE;
        }
        if ((o & LS_EYES_ARE_ABNORMAL) == LS_EYES_ARE_ABNORMAL) {
            list.add("LS_EYES_ARE_ABNORMAL");
            flipped |= LS_EYES_ARE_ABNORMAL;
        }
        if ((o & LS_LEFT_EYE_ABNORMAL) == LS_LEFT_EYE_ABNORMAL) {
            list.add("LS_LEFT_EYE_ABNORMAL");
            flipped |= LS_LEFT_EYE_ABNORMAL;
        }
        if ((o & LS_RIGHT_EYE_ABNORMAL) == LS_RIGHT_EYE_ABNORMAL) {
            list.add("LS_RIGHT_EYE_ABNORMAL");
            flipped |= LS_RIGHT_EYE_ABNORMAL;
        }
        if ((o & LS_FACE_ANGLE_ABNORMAL) == LS_FACE_ANGLE_ABNORMAL) {
            list.add("LS_FACE_ANGLE_ABNORMAL");
            flipped |= LS_FACE_ANGLE_ABNORMAL;
        }
        if ((o & LS_FAKE) == LS_FAKE) {
            list.add("LS_FAKE");
            flipped |= LS_FAKE;
        }
        if ((o & LS_INVALID) == LS_INVALID) {
            list.add("LS_INVALID");
            flipped |= LS_INVALID;
        }
        // Because 99999 has bits 0 to 4 set, every constant from 1 to 22 is a subset of it, so
        // dumpBitfield(99999) lists all 24 names and flipped ends equal to o.
        if ((o & OTHER) == OTHER) {
            list.add("OTHER");
            flipped |= OTHER;
        }
        // o & ~flipped keeps only the bits no matched constant supplied; the step is skipped when
        // the matches cover o exactly.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
