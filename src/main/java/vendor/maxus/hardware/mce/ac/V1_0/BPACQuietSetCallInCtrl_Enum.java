/*
 * Names eight byte call-state codes, 0 to 7, filling three bits, and renders a byte as text.
 * toString returns the matching constant name or unsigned hex, while dumpBitfield tests each
 * nonzero constant as a mask in ascending order, records matches in flipped, and reports any bits
 * above the low three as a single hex entry.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class BPACQuietSetCallInCtrl_Enum {
    public static final byte NoCall = 0; // 0x00
    public static final byte CallIn = 1; // 0x01
    public static final byte CallOut = 2; // 0x02
    public static final byte InCommunication = 3; // 0x03
    public static final byte Reserved_1 = 4; // 0x04
    public static final byte Reserved_2 = 5; // 0x05
    public static final byte Reserved_3 = 6; // 0x06
    public static final byte Reserved_4 = 7; // 0x07

    public static final String toString(byte o) {
        if (o == NoCall) {
            return "NoCall";
        }
        if (o == CallIn) {
            return "CallIn";
        }
        if (o == CallOut) {
            return "CallOut";
        }
        if (o == InCommunication) {
            return "InCommunication";
        }
        if (o == Reserved_1) {
            return "Reserved_1";
        }
        if (o == Reserved_2) {
            return "Reserved_2";
        }
        if (o == Reserved_3) {
            return "Reserved_3";
        }
        if (o == Reserved_4) {
            return "Reserved_4";
        }
        // Every byte outside 0..7, including all negative ones, reaches this hex fallback, so
        // (byte) 0xFF gives "0xff".
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("NoCall");
        if ((o & CallIn) == CallIn) {
            list.add("CallIn");
            flipped |= CallIn;
        }
        if ((o & CallOut) == CallOut) {
            list.add("CallOut");
            flipped |= CallOut;
        }
        if ((o & InCommunication) == InCommunication) {
            list.add("InCommunication");
            flipped |= InCommunication;
        }
        // Reserved_1 is 4, the only constant with bit 2 alone; o = 6 matches CallOut, Reserved_1
        // and Reserved_3 but not CallIn, InCommunication, Reserved_2 or Reserved_4.
        if ((o & Reserved_1) == Reserved_1) {
            list.add("Reserved_1");
            flipped |= Reserved_1;
        }
        if ((o & Reserved_2) == Reserved_2) {
            list.add("Reserved_2");
            flipped |= Reserved_2;
        }
        if ((o & Reserved_3) == Reserved_3) {
            list.add("Reserved_3");
            flipped |= Reserved_3;
        }
        if ((o & Reserved_4) == Reserved_4) {
            list.add("Reserved_4");
            flipped |= Reserved_4;
        }
        // Because the single-bit constants 1, 2 and 4 catch every low bit, flipped always equals o
        // & 7 here, so the hex entry appears only for higher bits; o = 9 ends with "0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
};
