/*
 * Holds the three drinking status codes; toString returns the name of an exact match or hex, and
 * dumpBitfield lists DRINKING_NONE first, then every constant whose bits are set in the value.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class DrinkingStatus {
    public static final int DRINKING_NONE = 0;
    public static final int DRINKING_MOUTH = 1;
    public static final int DRINKING_INVALID = 2;
    public static final String toString(int o) {
        if (o == DRINKING_NONE) {
            return "DRINKING_NONE";
        }
        if (o == DRINKING_MOUTH) {
            return "DRINKING_MOUTH";
        }
        if (o == DRINKING_INVALID) {
            return "DRINKING_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("DRINKING_NONE");
        if ((o & DRINKING_MOUTH) == DRINKING_MOUTH) {
            list.add("DRINKING_MOUTH");
            flipped |= DRINKING_MOUTH;
        }
        if ((o & DRINKING_INVALID) == DRINKING_INVALID) {
            list.add("DRINKING_INVALID");
            flipped |= DRINKING_INVALID;
        }
        // For o = 3 both masks match and nothing remains; for o = 4 neither does, giving
        // "DRINKING_NONE | 0x4".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
