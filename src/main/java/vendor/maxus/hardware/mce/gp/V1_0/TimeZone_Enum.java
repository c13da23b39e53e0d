/*
 * Names a set of signed byte offsets from -12 to 12, with East values positive and West values
 * negative, and turns a raw byte into readable text. toString maps one exact value to its constant
 * name. dumpBitfield treats the byte as a mask and joins the name of every constant whose bits are
 * all present. Neither method keeps state, so both can be called in any order.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class TimeZone_Enum {
    /**
     * East12 down to East0 hold the values 12 to 0, and West1 to West12 below hold -1 to -12, so
     * each name's number is the value's magnitude and its sign picks the side.
     */
    public static final byte East12 = (byte) 12;
    public static final byte East11 = (byte) 11;
    public static final byte East10 = (byte) 10;
    public static final byte East9 = (byte) 9;
    public static final byte East8 = (byte) 8;
    public static final byte East7 = (byte) 7;
    public static final byte East6 = (byte) 6;
    public static final byte East5 = (byte) 5;
    public static final byte East4 = (byte) 4;
    public static final byte East3 = (byte) 3;
    public static final byte East2 = (byte) 2;
    public static final byte East1 = (byte) 1;
    public static final byte East0 = (byte) 0;
    public static final byte West1 = (byte) -1;
    public static final byte West2 = (byte) -2;
    public static final byte West3 = (byte) -3;
    public static final byte West4 = (byte) -4;
    public static final byte West5 = (byte) -5;
    public static final byte West6 = (byte) -6;
    public static final byte West7 = (byte) -7;
    public static final byte West8 = (byte) -8;
    public static final byte West9 = (byte) -9;
    public static final byte West10 = (byte) -10;
    public static final byte West11 = (byte) -11;
    public static final byte West12 = (byte) -12;

    /**
     * Compares o against each constant in turn and returns the first matching name. A byte outside
     * -12..12 falls through to hex of its unsigned value: 13 gives "0xd", and -13, stored as 0xF3,
     * gives "0xf3" rather than a minus sign.
     */
    public static final String toString(byte o) {
        if (o == 12) {
            return "East12";
        }
        if (o == 11) {
            return "East11";
        }
        if (o == 10) {
            return "East10";
        }
        if (o == 9) {
            return "East9";
        }
        if (o == 8) {
            return "East8";
        }
        if (o == 7) {
            return "East7";
        }
        if (o == 6) {
            return "East6";
        }
        if (o == 5) {
            return "East5";
        }
        if (o == 4) {
            return "East4";
        }
        if (o == 3) {
            return "East3";
        }
        if (o == 2) {
            return "East2";
        }
        if (o == 1) {
            return "East1";
        }
        if (o == 0) {
            return "East0";
        }
        if (o == -1) {
            return "West1";
        }
        if (o == -2) {
            return "West2";
        }
        if (o == -3) {
            return "West3";
        }
        if (o == -4) {
            return "West4";
        }
        if (o == -5) {
            return "West5";
        }
        if (o == -6) {
            return "West6";
        }
        if (o == -7) {
            return "West7";
        }
        if (o == -8) {
            return "West8";
        }
        if (o == -9) {
            return "West9";
        }
        if (o == -10) {
            return "West10";
        }
        if (o == -11) {
            return "West11";
        }
        if (o == -12) {
            return "West12";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * Builds a " | "-joined list by testing each constant as a mask. A name is added when (o &
     * value) equals value, and flipped collects the OR of every matched mask so the bits no name
     * accounted for can be reported at the end.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList();
        // flipped starts at zero so that only bits from matched masks are counted. Each OR is cast
        // back to byte because Java widens both operands to int.
        byte flipped = (byte) 0;
        if ((o & 12) == 12) {
            list.add("East12");
            flipped = (byte) (flipped | 12);
        }
        if ((o & 11) == 11) {
            list.add("East11");
            flipped = (byte) (flipped | 11);
        }
        if ((o & 10) == 10) {
            list.add("East10");
            flipped = (byte) (flipped | 10);
        }
        if ((o & 9) == 9) {
            list.add("East9");
            flipped = (byte) (flipped | 9);
        }
        if ((o & 8) == 8) {
            list.add("East8");
            flipped = (byte) (flipped | 8);
        }
        if ((o & 7) == 7) {
            list.add("East7");
            flipped = (byte) (flipped | 7);
        }
        if ((o & 6) == 6) {
            list.add("East6");
            flipped = (byte) (flipped | 6);
        }
        if ((o & 5) == 5) {
            list.add("East5");
            flipped = (byte) (flipped | 5);
        }
        if ((o & 4) == 4) {
            list.add("East4");
            flipped = (byte) (flipped | 4);
        }
        if ((o & 3) == 3) {
            list.add("East3");
            flipped = (byte) (flipped | 3);
        }
        if ((o & 2) == 2) {
            list.add("East2");
            flipped = (byte) (flipped | 2);
        }
        if ((o & 1) == 1) {
            list.add("East1");
            flipped = (byte) (flipped | 1);
        }
        // Added without a test, so the text for any input contains East0.
        list.add("East0");
        // Here o is sign-extended to int before the AND, so these negative masks can only match
        // when o itself is negative. For o = 5, 5 & -1 is 5, not -1, so every West test fails.
        if ((o & -1) == -1) {
            list.add("West1");
            flipped = (byte) (flipped | -1);
        }
        if ((o & -2) == -2) {
            list.add("West2");
            flipped = (byte) (flipped | -2);
        }
        if ((o & -3) == -3) {
            list.add("West3");
            flipped = (byte) (flipped | -3);
        }
        if ((o & -4) == -4) {
            list.add("West4");
            flipped = (byte) (flipped | -4);
        }
        if ((o & -5) == -5) {
            list.add("West5");
            flipped = (byte) (flipped | -5);
        }
        if ((o & -6) == -6) {
            list.add("West6");
            flipped = (byte) (flipped | -6);
        }
        if ((o & -7) == -7) {
            list.add("West7");
            flipped = (byte) (flipped | -7);
        }
        if ((o & -8) == -8) {
            list.add("West8");
            flipped = (byte) (flipped | -8);
        }
        if ((o & -9) == -9) {
            list.add("West9");
            flipped = (byte) (flipped | -9);
        }
        if ((o & -10) == -10) {
            list.add("West10");
            flipped = (byte) (flipped | -10);
        }
        if ((o & -11) == -11) {
            list.add("West11");
            flipped = (byte) (flipped | -11);
        }
        if ((o & -12) == -12) {
            list.add("West12");
            flipped = (byte) (flipped | -12);
        }
        // Leftover bits are o with every matched bit cleared, printed as unsigned hex. For o = 16
        // no mask matches, flipped stays 0, and "0x10" is appended.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
