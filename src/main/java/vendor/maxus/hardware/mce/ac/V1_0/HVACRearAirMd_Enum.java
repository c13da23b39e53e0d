/*
 * Names the byte codes 0 to 6 and 15 below. toString returns the equal name, or hex of the
 * unsigned byte when there is none. dumpBitfield tests the nonzero codes as masks from 15 down to
 * 1. It then appends Default, and any bits still unmatched follow in hex.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACRearAirMd_Enum {
    /**
     * Constants are declared from highest to lowest, and both methods test them in that same
     * order.
     */
    public static final byte Invalid = (byte) 15;
    public static final byte auto_air_distribute_mode = (byte) 6;
    public static final byte Defrost = (byte) 5;
    public static final byte Foot_Defrost = (byte) 4;
    public static final byte Foot = (byte) 3;
    public static final byte Face_Foot = (byte) 2;
    public static final byte Face = (byte) 1;
    public static final byte Default = (byte) 0;
    public static final String toString(byte o) {
        if (o == Invalid) {
            return "Invalid";
        }
        if (o == auto_air_distribute_mode) {
            return "auto_air_distribute_mode";
        }
        if (o == Defrost) {
            return "Defrost";
        }
        if (o == Foot_Defrost) {
            return "Foot_Defrost";
        }
        if (o == Foot) {
            return "Foot";
        }
        if (o == Face_Foot) {
            return "Face_Foot";
        }
        if (o == Face) {
            return "Face";
        }
        if (o == Default) {
            return "Default";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * For 5, Invalid fails (5 & 15 = 5), auto_air_distribute_mode fails (5 & 6 = 4), Defrost,
     * Foot_Defrost and Face match, and Foot and Face_Foot fail. The result is Defrost |
     * Foot_Defrost | Face | Default.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        if ((o & auto_air_distribute_mode) == auto_air_distribute_mode) {
            list.add("auto_air_distribute_mode");
            flipped |= auto_air_distribute_mode;
        }
        if ((o & Defrost) == Defrost) {
            list.add("Defrost");
            flipped |= Defrost;
        }
        if ((o & Foot_Defrost) == Foot_Defrost) {
            list.add("Foot_Defrost");
            flipped |= Foot_Defrost;
        }
        if ((o & Foot) == Foot) {
            list.add("Foot");
            flipped |= Foot;
        }
        if ((o & Face_Foot) == Face_Foot) {
            list.add("Face_Foot");
            flipped |= Face_Foot;
        }
        if ((o & Face) == Face) {
            list.add("Face");
            flipped |= Face;
        }
        // Unlike the other types, the zero name is appended after the mask tests, so it is always
        // the last name before any hex remainder.
        list.add("Default"); // Default == 0
        // For 16 no mask matches (16 & 15 = 0), flipped stays 0, and the output is Default | 0x10.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }

};
