package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

/**
 * Sync request codes 0 to 3; Reserved (3) equals On | Off, so its dump also names both.
 */
public final class HVACSYNC_Enum {
    public static final byte Norequest = (byte) 0;
    public static final byte On = (byte) 1;
    public static final byte Off = (byte) 2;
    public static final byte Reserved = (byte) 3;
    /**
     * Any other byte prints unsigned, e.g. (byte) 200 as "0xc8".
     */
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

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        // Spelled "Norequest" here; every dump begins with it because zero has no bit to test.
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
        // Example: 5 gives "Norequest | On | 0x4".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
