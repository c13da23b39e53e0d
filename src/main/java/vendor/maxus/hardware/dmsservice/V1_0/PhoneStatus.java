/*
 * Names the four phone status codes, 0 to 3, and turns a code into text, either as one exact value
 * or as a set of OR-ed bits.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class PhoneStatus {
    public static final int PHONE_NONE = 0;
    public static final int PHONE_EAR = 1;
    public static final int PHONE_MOUTH = 2;
    public static final int PHONE_INVALID = 3;

    public static final String toString(int o) {
        if (o == PHONE_NONE) {
            return "PHONE_NONE";
        }
        if (o == PHONE_EAR) {
            return "PHONE_EAR";
        }
        if (o == PHONE_MOUTH) {
            return "PHONE_MOUTH";
        }
        if (o == PHONE_INVALID) {
            return "PHONE_INVALID";
        }
        // Codes above 3 or below 0 fall back to unsigned hex, so -1 gives "0xffffffff".
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("PHONE_NONE"); // PHONE_NONE == 0
        if ((o & PHONE_EAR) == PHONE_EAR) {
            list.add("PHONE_EAR");
            flipped |= PHONE_EAR;
        }
        if ((o & PHONE_MOUTH) == PHONE_MOUTH) {
            list.add("PHONE_MOUTH");
            flipped |= PHONE_MOUTH;
        }
        // PHONE_INVALID is 3, the OR of EAR and MOUTH, so any o with both low bits set lists all
        // three names and flipped becomes 3.
        if ((o & PHONE_INVALID) == PHONE_INVALID) {
            list.add("PHONE_INVALID");
            flipped |= PHONE_INVALID;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
