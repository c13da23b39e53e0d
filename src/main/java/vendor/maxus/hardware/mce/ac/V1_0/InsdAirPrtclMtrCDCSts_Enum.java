/*
 * Names five negative byte codes, which are 0xff down to 0xfb as unsigned bytes. toString matches
 * exactly. dumpBitfield tests each code as a mask. Because these codes share their high bits, one
 * input can match several of them.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class InsdAirPrtclMtrCDCSts_Enum {
    public static final byte UnknownError = (byte) -1;
    public static final byte reserved = (byte) -2;
    public static final byte Invalid = (byte) -3;
    public static final byte reminder_on = (byte) -4;
    public static final byte reminder_off = (byte) -5;
    public static final String toString(byte o) {
        if (o == UnknownError) {
            return "UnknownError";
        }
        if (o == reserved) {
            return "reserved";
        }
        if (o == Invalid) {
            return "Invalid";
        }
        if (o == reminder_on) {
            return "reminder_on";
        }
        if (o == reminder_off) {
            return "reminder_off";
        }
        // Reached for every value other than -1 to -5; for example 0 prints 0x0 and (byte) -6
        // prints 0xfa.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * For -1 (0xff) all five masks match, flipped becomes -1, and no remainder is added. For -5
     * (0xfb) only reminder_off matches, since 0xfb & 0xfc = 0xf8.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        if ((o & UnknownError) == UnknownError) {
            list.add("UnknownError");
            flipped |= UnknownError;
        }
        if ((o & reserved) == reserved) {
            list.add("reserved");
            flipped |= reserved;
        }
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        if ((o & reminder_on) == reminder_on) {
            list.add("reminder_on");
            flipped |= reminder_on;
        }
        if ((o & reminder_off) == reminder_off) {
            list.add("reminder_off");
            flipped |= reminder_off;
        }
        // For 1 no mask matches, flipped stays 0, and the output is just 0x1. For 0 no name and no
        // remainder is produced.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
