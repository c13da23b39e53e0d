/*
 * Names the byte result codes 0 to 4 below. toString returns the equal name. dumpBitfield always
 * starts with Accepted, then lists each nonzero code whose bits are all set in the input. Leftover
 * bits and unnamed values appear as hex of the unsigned byte.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class Response_Enum {
    public static final byte Accepted = (byte) 0;
    public static final byte Rejected = (byte) 1;
    public static final byte UnknownError = (byte) 2;
    public static final byte ConfigurationNotSupported = (byte) 3;
    public static final byte PreconditionsNotMet = (byte) 4;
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
        // Values from 5 up fall through here; for example 5 becomes 0x5 and (byte) -1 becomes
        // 0xff.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * For 3, Rejected, UnknownError and ConfigurationNotSupported match but PreconditionsNotMet
     * fails (3 & 4 = 0). The result is Accepted | Rejected | UnknownError |
     * ConfigurationNotSupported.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("Accepted"); // Accepted == 0
        if ((o & Rejected) == Rejected) {
            list.add("Rejected");
            flipped |= Rejected;
        }
        if ((o & UnknownError) == UnknownError) {
            list.add("UnknownError");
            flipped |= UnknownError;
        }
        if ((o & ConfigurationNotSupported) == ConfigurationNotSupported) {
            list.add("ConfigurationNotSupported");
            flipped |= ConfigurationNotSupported;
        }
        if ((o & PreconditionsNotMet) == PreconditionsNotMet) {
            list.add("PreconditionsNotMet");
            flipped |= PreconditionsNotMet;
        }
        // For 4 only PreconditionsNotMet matches and nothing remains. For 8 nothing matches,
        // flipped stays 0, and the output is Accepted | 0x8.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
