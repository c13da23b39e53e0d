/*
 * Names the byte codes 0 to 3 declared below. toString returns the one name equal to the code, and
 * dumpBitfield lists every constant whose bits are all set in the code. Both methods print a value
 * they cannot name as lowercase hex of the unsigned byte.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACComprOnOff_Enum {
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
        // Byte.toUnsignedInt stops a negative byte from sign-extending, so (byte) -1 prints as
        // 0xff rather than 0xffffffff.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        // Each constant is applied as a mask, so an input of 3 matches On, Off and Reserved
        // together and yields NoRequest | On | Off | Reserved.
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
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
