/*
 * Names four byte request codes, 0 to 3, and turns a byte into text, as an exact constant name via
 * toString or as OR-ed bits via dumpBitfield.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class BPACQuietSetCtrl_Enum {
    public static final byte NoRequest = 0; // 0x00
    public static final byte RequestOpen = 1; // 0x01
    public static final byte RequestClose = 2; // 0x02
    public static final byte Reserved = 3; // 0x03

    public static final String toString(byte o) {
        if (o == NoRequest) {
            return "NoRequest";
        }
        if (o == RequestOpen) {
            return "RequestOpen";
        }
        if (o == RequestClose) {
            return "RequestClose";
        }
        if (o == Reserved) {
            return "Reserved";
        }
        // Bytes outside 0..3 fall back to unsigned hex, so (byte) -2 prints "0xfe".
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("NoRequest");
        if ((o & RequestOpen) == RequestOpen) {
            list.add("RequestOpen");
            flipped |= RequestOpen;
        }
        if ((o & RequestClose) == RequestClose) {
            list.add("RequestClose");
            flipped |= RequestClose;
        }
        if ((o & Reserved) == Reserved) {
            list.add("Reserved");
            flipped |= Reserved;
        }
        // For o = 6, RequestClose matches, Reserved does not since 6 & 3 is 2, and the leftover 4
        // is appended as "0x4".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
};
