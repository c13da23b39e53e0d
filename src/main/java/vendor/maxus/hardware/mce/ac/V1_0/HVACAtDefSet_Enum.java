/*
 * Names the four values 0 to 3 of a two-bit setting and turns a byte into text, as one exact name
 * or as the list of names whose bits it holds.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACAtDefSet_Enum {
    public static final byte NoRequest = 0;
    public static final byte On = 1;
    public static final byte Off = 2;
    public static final byte Invalid = 3;

    /**
     * Bytes outside 0 to 3 print as unsigned hex, so -1 becomes "0xff" rather than a negative
     * number.
     */
    public static final String toString(byte o) {
        if (o == NoRequest) {
            return "NoRequest";
        }
        if (o == On) {
            return "On";
        }
        if (o == Off) {
            return "Off";
        }
        if (o == Invalid) {
            return "Invalid";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * "NoRequest" always leads the list. Invalid (3) is the union of On and Off, so o = 3 lists
     * all four names, while o = 8 gives "NoRequest | 0x8".
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("NoRequest"); // NoRequest == 0
        if ((o & On) == On) {
            list.add("On");
            flipped |= On;
        }
        if ((o & Off) == Off) {
            list.add("Off");
            flipped |= Off;
        }
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    };
};
