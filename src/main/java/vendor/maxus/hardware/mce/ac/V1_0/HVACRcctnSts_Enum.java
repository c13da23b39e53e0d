/*
 * Gives names to the byte codes 0 to 3 below. toString picks the single equal name. dumpBitfield
 * tests each nonzero code as a bit mask and always includes InteriorCirculation, and bits left
 * uncovered appear as a hex remainder.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACRcctnSts_Enum {
    public static final byte InteriorCirculation = (byte) 0;
    public static final byte ExteriorCirculation = (byte) 1;
    public static final byte AutoRecirculation = (byte) 2;
    public static final byte Invalid = (byte) 3;
    public static final String toString(byte o) {
        if (o == InteriorCirculation) {
            return "InteriorCirculation";
        }
        if (o == ExteriorCirculation) {
            return "ExteriorCirculation";
        }
        if (o == AutoRecirculation) {
            return "AutoRecirculation";
        }
        if (o == Invalid) {
            return "Invalid";
        }
        // Byte.toUnsignedInt keeps negative inputs in the 0x80 to 0xff range, so (byte) -1 prints
        // as 0xff.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * For 2, ExteriorCirculation fails (2 & 1 = 0), AutoRecirculation matches and Invalid fails (2
     * & 3 = 2), giving InteriorCirculation | AutoRecirculation.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("InteriorCirculation"); // InteriorCirculation == 0
        if ((o & ExteriorCirculation) == ExteriorCirculation) {
            list.add("ExteriorCirculation");
            flipped |= ExteriorCirculation;
        }
        if ((o & AutoRecirculation) == AutoRecirculation) {
            list.add("AutoRecirculation");
            flipped |= AutoRecirculation;
        }
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        // The (byte) cast is needed because & widens to int. For (byte) -1 all three masks match,
        // flipped is 3, and 0xff with 3 cleared leaves 0xfc, so the output ends in 0xfc.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
