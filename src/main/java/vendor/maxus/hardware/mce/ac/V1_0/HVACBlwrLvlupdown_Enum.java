/*
 * Names the four values 0 to 3 of an up/down request and prints a byte either as one name or as
 * the names whose bits it contains.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class HVACBlwrLvlupdown_Enum {
    public static final byte Norequest = 0;
    public static final byte Up = 1;
    public static final byte Down = 2;
    public static final byte Invalid = 3;

    public static final String toString(byte o) {
        if (o == Norequest) {
            return "Norequest";
        }
        if (o == Up) {
            return "Up";
        }
        if (o == Down) {
            return "Down";
        }
        if (o == Invalid) {
            return "Invalid";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * "Norequest" always comes first. Invalid (3) is the union of Up and Down, so o = 3 lists all
     * four names, while o = 2 gives "Norequest | Down".
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("Norequest"); // Norequest == 0
        if ((o & Up) == Up) {
            list.add("Up");
            flipped |= Up;
        }
        if ((o & Down) == Down) {
            list.add("Down");
            flipped |= Down;
        }
        if ((o & Invalid) == Invalid) {
            list.add("Invalid");
            flipped |= Invalid;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    };
};
