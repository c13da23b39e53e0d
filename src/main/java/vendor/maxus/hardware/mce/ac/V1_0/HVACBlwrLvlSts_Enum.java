/*
 * Defines sixteen blower level codes that cover every four-bit value: levels 0 to 8, an automatic
 * level at 9, reserved codes 10 to 14, and Invalid at 15. toString returns the name of an exact
 * match, and dumpBitfield lists every code whose bits the byte contains. HVACBlwrLvl_Enum defines
 * the same sixteen values, so both classes print identical text for the same byte.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACBlwrLvlSts_Enum {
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
     * Levels occupy 0 to 8 in numeric order, so BlwrLvl_n has the value n, and 9 is the first code
     * that is not a numbered level.
     */
    public static final byte auto_blower_level = 9;
    public static final byte Reserved_1 = 10;
    public static final byte Reserved_2 = 11;
    public static final byte Reserved_3 = 12;
    public static final byte Reserved_4 = 13;
    public static final byte Reserved_5 = 14;
    public static final byte Invalid = 15;

    /**
     * Every byte from 0 to 15 has a name, so only values outside that range reach the hex
     * fallback, where Byte.toUnsignedInt makes -1 print as "0xff".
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
     * Since the codes are consecutive rather than single bits, a byte usually matches several
     * names. o = 9 gives "BlwrLvl_0 | BlwrLvl_1 | BlwrLvl_8 | auto_blower_level", because 9
     * contains the bits of 1, 8 and 9 only, whereas toString(9) returns just "auto_blower_level".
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
        // Invalid matches only when all four low bits are set, and any such byte also matches
        // every other code, so o = 15 lists all sixteen names.
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        // No code covers bits above the low four. o = -1 therefore lists all sixteen names and
        // then "0xf0", the part left after removing flipped (15).
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    };
};
