/*
 * Maps the five byte response codes 0x00 to 0x04 to their names, either as one exact code through
 * toString or as a set of bits through dumpBitfield, with the same unsigned hex fallback for
 * values that match no name.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class Response_Enum {
    public static final byte Accepted = 0x00;
    public static final byte Rejected = 0x01;
    public static final byte UnknownError = 0x02;
    public static final byte ConfigurationNotSupported = 0x03;
    public static final byte PreconditionsNotMet = 0x04;
    /**
     * Example: 0x04 returns "PreconditionsNotMet", while 0x05 matches nothing and returns "0x5".
     */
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
        return "0x" + Integer.toHexString(o & 0xff);
    }

    /**
     * Example: o = 0x03 lists Accepted, Rejected, UnknownError and ConfigurationNotSupported,
     * since 0x03 contains the bits of 0x01, 0x02 and 0x03, while PreconditionsNotMet (0x04) does
     * not match.
     */
    public static final String dumpBitfield(byte o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        byte flipped = 0;
        // Bit field enum value is zero
        list.add("Accepted");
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
        // A remainder can appear only for bits above 0x07, because Rejected, UnknownError and
        // PreconditionsNotMet together claim any of bits 0 to 2 that are set.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped)) & 0xff));
        }
        return String.join(" | ", list);
    }
}
