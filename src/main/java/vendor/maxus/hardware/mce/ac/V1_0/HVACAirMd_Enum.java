/*
 * Names the ten values of an air mode byte, 0 to 8 plus 15, and renders a byte either as one name
 * or as a mask breakdown. The constants are declared from highest to lowest, and both helpers test
 * them in that order.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACAirMd_Enum {
    /**
     * Invalid is 15, with all four low bits set, so dumpBitfield matches it only when every other
     * nonzero constant matches as well.
     */
    public static final byte Invalid = 15;
    public static final byte autoairdistributemode = 8;
    public static final byte Face_Foot_Defrost = 7;
    public static final byte Foot_Defrost = 6;
    public static final byte Face_Defrost = 5;
    public static final byte Face_Foot = 4;
    public static final byte Defrost = 3;
    public static final byte Foot = 2;
    public static final byte Face = 1;
    public static final byte Default = 0;

    /**
     * Values 9 to 14, and anything above 15, have no name and print as unsigned hex; for example,
     * 9 gives "0x9" and -1 gives "0xff".
     */
    public static final String toString(byte o) {
        if (o == Invalid) {
            return "Invalid";
        }
        if (o == autoairdistributemode) {
            return "autoairdistributemode";
        }
        if (o == Face_Foot_Defrost) {
            return "Face_Foot_Defrost";
        }
        if (o == Foot_Defrost) {
            return "Foot_Defrost";
        }
        if (o == Face_Defrost) {
            return "Face_Defrost";
        }
        if (o == Face_Foot) {
            return "Face_Foot";
        }
        if (o == Defrost) {
            return "Defrost";
        }
        if (o == Foot) {
            return "Foot";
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
     * Unlike the other enums here, the zero name "Default" is appended after the matched names
     * rather than before them. o = 5 yields "Face_Defrost | Face_Foot | Face | Default", because 5
     * contains the bits of 5, 4 and 1 but not those of 7, 6, 3 or 2.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        if ((o & autoairdistributemode) == autoairdistributemode) {
            list.add("autoairdistributemode");
            flipped |= autoairdistributemode;
        }
        if ((o & Face_Foot_Defrost) == Face_Foot_Defrost) {
            list.add("Face_Foot_Defrost");
            flipped |= Face_Foot_Defrost;
        }
        if ((o & Foot_Defrost) == Foot_Defrost) {
            list.add("Foot_Defrost");
            flipped |= Foot_Defrost;
        }
        if ((o & Face_Defrost) == Face_Defrost) {
            list.add("Face_Defrost");
            flipped |= Face_Defrost;
        }
        if ((o & Face_Foot) == Face_Foot) {
            list.add("Face_Foot");
            flipped |= Face_Foot;
        }
        if ((o & Defrost) == Defrost) {
            list.add("Defrost");
            flipped |= Defrost;
        }
        if ((o & Foot) == Foot) {
            list.add("Foot");
            flipped |= Foot;
        }
        if ((o & Face) == Face) {
            list.add("Face");
            flipped |= Face;
        }
        list.add("Default"); // Default == 0
        // A byte with only higher bits, such as 0x10, matches nothing and prints "Default | 0x10".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    };
};
