/*
 * Converts the byte codes 0 to 3 below to names. toString does this by equality and dumpBitfield
 * by treating each code as a bit mask, with NoRequest always listed first. Unnamed bits are
 * printed in hex as an unsigned byte.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACRcctn_Enum {
    public static final byte NoRequest = (byte) 0;
    public static final byte InteriorCirculation = (byte) 1;
    public static final byte ExteriorCirculation = (byte) 2;
    public static final byte Reserved = (byte) 3;
    public static final String toString(byte o) {
        if (o == NoRequest) {
            return "NoRequest";
        }
        if (o == InteriorCirculation) {
            return "InteriorCirculation";
        }
        if (o == ExteriorCirculation) {
            return "ExteriorCirculation";
        }
        if (o == Reserved) {
            return "Reserved";
        }
        // Reached for any code other than 0 to 3; for example 7 yields 0x7.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * For 3, InteriorCirculation, ExteriorCirculation and Reserved all match, so every name is
     * listed and nothing remains.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("NoRequest"); // NoRequest == 0
        if ((o & InteriorCirculation) == InteriorCirculation) {
            list.add("InteriorCirculation");
            flipped |= InteriorCirculation;
        }
        if ((o & ExteriorCirculation) == ExteriorCirculation) {
            list.add("ExteriorCirculation");
            flipped |= ExteriorCirculation;
        }
        if ((o & Reserved) == Reserved) {
            list.add("Reserved");
            flipped |= Reserved;
        }
        // For 6 only ExteriorCirculation matches (6 & 2 = 2, 6 & 1 = 0, 6 & 3 = 2), flipped is 2,
        // and 6 without bit 2 leaves 4, giving NoRequest | ExteriorCirculation | 0x4.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
