/*
 * Holds the gesture codes 0 to 5 and renders a code as text: toString by exact match with a hex
 * fallback, dumpBitfield as GESTURE_NONE plus every constant whose bits the value holds, with
 * leftover bits in hex.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class GestureStatus {
    public static final int GESTURE_NONE = 0;
    public static final int GESTURE_MUTE = 1;
    public static final int GESTURE_VICTORY = 2;
    public static final int GESTURE_OK = 3;
    public static final int GESTURE_PHONE_CALL = 4;
    public static final int GESTURE_INVALID = 5;
    /**
     * Unknown values such as 6 come back as "0x6".
     */
    public static final String toString(int o) {
        if (o == GESTURE_NONE) {
            return "GESTURE_NONE";
        }
        if (o == GESTURE_MUTE) {
            return "GESTURE_MUTE";
        }
        if (o == GESTURE_VICTORY) {
            return "GESTURE_VICTORY";
        }
        if (o == GESTURE_OK) {
            return "GESTURE_OK";
        }
        if (o == GESTURE_PHONE_CALL) {
            return "GESTURE_PHONE_CALL";
        }
        if (o == GESTURE_INVALID) {
            return "GESTURE_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("GESTURE_NONE");
        // For o = 5, MUTE (1), PHONE_CALL (4) and INVALID (5) match while VICTORY (2) and OK (3)
        // need bit 1, so flipped ends at 5 and no hex is appended.
        if ((o & GESTURE_MUTE) == GESTURE_MUTE) {
            list.add("GESTURE_MUTE");
            flipped |= GESTURE_MUTE;
        }
        if ((o & GESTURE_VICTORY) == GESTURE_VICTORY) {
            list.add("GESTURE_VICTORY");
            flipped |= GESTURE_VICTORY;
        }
        if ((o & GESTURE_OK) == GESTURE_OK) {
            list.add("GESTURE_OK");
            flipped |= GESTURE_OK;
        }
        if ((o & GESTURE_PHONE_CALL) == GESTURE_PHONE_CALL) {
            list.add("GESTURE_PHONE_CALL");
            flipped |= GESTURE_PHONE_CALL;
        }
        if ((o & GESTURE_INVALID) == GESTURE_INVALID) {
            list.add("GESTURE_INVALID");
            flipped |= GESTURE_INVALID;
        }
        // For o = 8 nothing matches and the result is "GESTURE_NONE | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
