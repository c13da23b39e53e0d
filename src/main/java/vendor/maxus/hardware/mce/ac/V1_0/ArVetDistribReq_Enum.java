/*
 * Names the four byte-sized request codes, 0 to 3, and renders a byte as text, either as one exact
 * code or as a set of OR-ed bits.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class ArVetDistribReq_Enum {
    public static final byte NoRequest = 0; // 0x00
    public static final byte On = 1; // 0x01
    public static final byte Off = 2; // 0x02
    public static final byte Reserved = 3; // 0x03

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
        // Byte.toUnsignedInt keeps negative bytes from sign-extending, so (byte) 0x80 prints
        // "0x80" rather than "0xffffff80".
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("NoRequest");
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
            // The leftover is cast back to byte before the unsigned conversion; (byte) 0x85
            // matches On, leaves flipped at 1 and appends "0x84".
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
};
