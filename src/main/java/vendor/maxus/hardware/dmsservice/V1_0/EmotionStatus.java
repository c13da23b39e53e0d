/*
 * Holds the emotion status codes 0 to 5 and converts a code to text: toString by exact match with
 * a hex fallback, dumpBitfield by listing EMOTION_NONE and then each constant whose bits the value
 * contains.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class EmotionStatus {
    public static final int EMOTION_NONE = 0;
    public static final int EMOTION_NEUTRAL = 1;
    public static final int EMOTION_HAPPY = 2;
    public static final int EMOTION_SAD = 3;
    public static final int EMOTION_ANGRY = 4;
    public static final int EMOTION_INVALID = 5;
    /**
     * Values outside 0 to 5, such as 6, come back as hex, here "0x6".
     */
    public static final String toString(int o) {
        if (o == EMOTION_NONE) {
            return "EMOTION_NONE";
        }
        if (o == EMOTION_NEUTRAL) {
            return "EMOTION_NEUTRAL";
        }
        if (o == EMOTION_HAPPY) {
            return "EMOTION_HAPPY";
        }
        if (o == EMOTION_SAD) {
            return "EMOTION_SAD";
        }
        if (o == EMOTION_ANGRY) {
            return "EMOTION_ANGRY";
        }
        if (o == EMOTION_INVALID) {
            return "EMOTION_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("EMOTION_NONE");
        // For o = 6, HAPPY (2) and ANGRY (4) match while NEUTRAL, SAD (3) and INVALID (5) need bit
        // 0, so the result is "EMOTION_NONE | EMOTION_HAPPY | EMOTION_ANGRY" with flipped equal to
        // o.
        if ((o & EMOTION_NEUTRAL) == EMOTION_NEUTRAL) {
            list.add("EMOTION_NEUTRAL");
            flipped |= EMOTION_NEUTRAL;
        }
        if ((o & EMOTION_HAPPY) == EMOTION_HAPPY) {
            list.add("EMOTION_HAPPY");
            flipped |= EMOTION_HAPPY;
        }
        if ((o & EMOTION_SAD) == EMOTION_SAD) {
            list.add("EMOTION_SAD");
            flipped |= EMOTION_SAD;
        }
        if ((o & EMOTION_ANGRY) == EMOTION_ANGRY) {
            list.add("EMOTION_ANGRY");
            flipped |= EMOTION_ANGRY;
        }
        if ((o & EMOTION_INVALID) == EMOTION_INVALID) {
            list.add("EMOTION_INVALID");
            flipped |= EMOTION_INVALID;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
