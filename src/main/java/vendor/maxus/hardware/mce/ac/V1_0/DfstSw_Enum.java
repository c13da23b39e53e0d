/*
 * Names the four values 0 to 3 of a two-bit setting and converts a byte to text, either as one
 * exact name or as a breakdown of the bits it contains.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class DfstSw_Enum {
    public static final byte Norequest = 0;
    public static final byte On = 1;
    public static final byte Off = 2;
    public static final byte Reserved = 3;

    public static final String toString(byte o) {
        if (o == Norequest) {
            return "Norequest";
        }
        if (o == On) {
            return "On";
        }
        if (o == Off) {
            return "Off";
        }
        if (o == Reserved) {
            return "Reserved";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * Always lists "Norequest" first, then On, Off and Reserved when their bits are present. o = 3
     * matches all three, since Reserved's bits are those of On and Off together, and o = 4 gives
     * "Norequest | 0x4".
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("Norequest"); // Norequest == 0
        if ((o & On) == On) {
            list.add("On");
            flipped |= On;
        }
        if ((o & Off) == Off) {
            list.add("Off");
            flipped |= Off;
        }
        if ((o & Reserved) == Reserved) {
            list.add("Reserved");
            flipped |= Reserved;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    };
};
