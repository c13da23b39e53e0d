/*
 * Turns the byte codes 0 to 3 below into readable names. toString does this by exact match and
 * dumpBitfield by bit-mask match, and a code with no name is shown as hex of its unsigned byte.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACOnOff_Enum {
    public static final byte NoRequest = (byte) 0;
    public static final byte On = (byte) 1;
    public static final byte Off = (byte) 2;
    public static final byte Reserved = (byte) 3;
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
        if (o == Reserved) {
            return "Reserved";
        }
        // Any code outside 0 to 3 lands here; 4 becomes 0x4 and (byte) -2 becomes 0xfe.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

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
        if ((o & Reserved) == Reserved) {
            list.add("Reserved");
            flipped |= Reserved;
        }
        // Bits that no matched mask covers are printed as one hex remainder. For 6, On fails (6 &
        // 1 = 0), Off matches and Reserved fails (6 & 3 = 2), so the result is NoRequest | Off |
        // 0x4.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
