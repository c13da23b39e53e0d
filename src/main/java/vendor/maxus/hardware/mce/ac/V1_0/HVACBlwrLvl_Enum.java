/*
 * Holds sixteen blower level values spanning the whole four-bit range: 0 to 8 as levels, 9 as the
 * automatic level, 10 to 14 reserved, and 15 Invalid. toString gives the name of an exact match,
 * and dumpBitfield gives every name whose bits are contained in the byte. The values match
 * HVACBlwrLvlSts_Enum one for one, so a byte converted with either class prints the same text.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACBlwrLvl_Enum {
    public static final byte BlwrLvl_0 = 0;
    public static final byte BlwrLvl_1 = 1;
    public static final byte BlwrLvl_2 = 2;
    public static final byte BlwrLvl_3 = 3;
    public static final byte BlwrLvl_4 = 4;
    public static final byte BlwrLvl_5 = 5;
    public static final byte BlwrLvl_6 = 6;
    public static final byte BlwrLvl_7 = 7;
    public static final byte BlwrLvl_8 = 8;
    /**
     * The automatic level comes right after BlwrLvl_8, so the numbered levels form the unbroken
     * run 0 to 8, with BlwrLvl_n equal to n.
     */
    public static final byte auto_blower_level = 9;
    public static final byte Reserved_1 = 10;
    public static final byte Reserved_2 = 11;
    public static final byte Reserved_3 = 12;
    public static final byte Reserved_4 = 13;
    public static final byte Reserved_5 = 14;
    public static final byte Invalid = 15;

    /**
     * All sixteen four-bit values have names, so only bytes above 15 or below 0 reach the hex
     * fallback; 16 prints "0x10" and -16 prints "0xf0".
     */
    public static final String toString(byte o) {
        if (o == BlwrLvl_0) {
            return "BlwrLvl_0";
        }
        if (o == BlwrLvl_1) {
            return "BlwrLvl_1";
        }
        if (o == BlwrLvl_2) {
            return "BlwrLvl_2";
        }
        if (o == BlwrLvl_3) {
            return "BlwrLvl_3";
        }
        if (o == BlwrLvl_4) {
            return "BlwrLvl_4";
        }
        if (o == BlwrLvl_5) {
            return "BlwrLvl_5";
        }
        if (o == BlwrLvl_6) {
            return "BlwrLvl_6";
        }
        if (o == BlwrLvl_7) {
            return "BlwrLvl_7";
        }
        if (o == BlwrLvl_8) {
            return "BlwrLvl_8";
        }
        if (o == auto_blower_level) {
            return "auto_blower_level";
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
        if (o == Reserved_5) {
            return "Reserved_5";
        }
        if (o == Invalid) {
            return "Invalid";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * The list always starts with "BlwrLvl_0", and each following name is a code c with (o & c) ==
     * c, in ascending order. o = 6 gives "BlwrLvl_0 | BlwrLvl_2 | BlwrLvl_4 | BlwrLvl_6", since 6
     * contains the bits of 2, 4 and 6 but not those of 1, 3, 5 or 7.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("BlwrLvl_0"); // BlwrLvl_0 == 0
        if ((o & BlwrLvl_1) == BlwrLvl_1) {
            list.add("BlwrLvl_1");
            flipped |= BlwrLvl_1;
        }
        if ((o & BlwrLvl_2) == BlwrLvl_2) {
            list.add("BlwrLvl_2");
            flipped |= BlwrLvl_2;
        }
        if ((o & BlwrLvl_3) == BlwrLvl_3) {
            list.add("BlwrLvl_3");
            flipped |= BlwrLvl_3;
        }
        if ((o & BlwrLvl_4) == BlwrLvl_4) {
            list.add("BlwrLvl_4");
            flipped |= BlwrLvl_4;
        }
        if ((o & BlwrLvl_5) == BlwrLvl_5) {
            list.add("BlwrLvl_5");
            flipped |= BlwrLvl_5;
        }
        if ((o & BlwrLvl_6) == BlwrLvl_6) {
            list.add("BlwrLvl_6");
            flipped |= BlwrLvl_6;
        }
        if ((o & BlwrLvl_7) == BlwrLvl_7) {
            list.add("BlwrLvl_7");
            flipped |= BlwrLvl_7;
        }
        if ((o & BlwrLvl_8) == BlwrLvl_8) {
            list.add("BlwrLvl_8");
            flipped |= BlwrLvl_8;
        }
        if ((o & auto_blower_level) == auto_blower_level) {
            list.add("auto_blower_level");
            flipped |= auto_blower_level;
        }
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
        if ((o & Reserved_5) == Reserved_5) {
            list.add("Reserved_5");
            flipped |= Reserved_5;
        }
        // Reaching Invalid (15) requires all four low bits, and then every earlier code has
        // matched too, so o = 15 lists all sixteen names.
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        // Bits above the low four never belong to a code and are printed as one hex remainder. For
        // example, o = 16 gives "BlwrLvl_0 | 0x10", and o = 17 gives "BlwrLvl_0 | BlwrLvl_1 |
        // 0x10".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    };
};
