/*
 * Names the byte result codes a request can get back, from Accepted at 0 to PreconditionsNotMet at
 * 4. toString gives one name or hex, and dumpBitfield reads the byte as mask bits.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class Response_Enum {
    public static final byte Accepted = 0;
    public static final byte Rejected = 1;
    public static final byte UnknownError = 2;
    public static final byte ConfigurationNotSupported = 3;
    public static final byte PreconditionsNotMet = 4;

    public static final String toString(byte o) {
        if (o == Accepted) {
            return "Accepted";
        }
        if (o == Rejected) {
            return "Rejected";
        }
        if (o == UnknownError) {
            return "UnknownError";
        }
        if (o == ConfigurationNotSupported) {
            return "ConfigurationNotSupported";
        }
        if (o == PreconditionsNotMet) {
            return "PreconditionsNotMet";
        }
        // Byte.toUnsignedInt keeps the fallback to two hex digits, so (byte) -128 prints "0x80".
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * Accepted is zero and is always listed first; masks 1 to 4 follow. For example, o = 8 matches
     * none of them and yields "Accepted | 0x8".
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("Accepted");
        if ((o & 1) == 1) {
            list.add("Rejected");
            flipped |= 1;
        }
        if ((o & 2) == 2) {
            list.add("UnknownError");
            flipped |= 2;
        }
        if ((o & 3) == 3) {
            list.add("ConfigurationNotSupported");
            flipped |= 3;
        }
        if ((o & 4) == 4) {
            list.add("PreconditionsNotMet");
            flipped |= 4;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
};
