/*
 * Renders the byte-sized network-type codes as names. toString does one exact lookup, and
 * dumpBitfield lists every constant whose bits the byte contains, after an unconditional
 * "NoNetwork" and before any leftover bits in hex.
 */
package vendor.maxus.hardware.mce.mobile_net.V1_0;

import java.util.ArrayList;

    /*
    * Net type enumeration 
    */
public final class NetType_Enum {
    public static final byte NoNetwork = 0x00; // no network 
    public static final byte CS        = 0x01; // sit in CS domain 
    public static final byte _2G       = 0x02; // network is 2G
    public static final byte _3G       = 0x03; // network is 3G
    public static final byte _4G       = 0x04; // network is 4G
    public static final byte _5G       = 0x05; // network is 5G

    public static final String toString(byte o) {
        if (o == NoNetwork) {
            return "NoNetwork";
        }
        if (o == CS) {
            return "CS";
        }
        if (o == _2G) {
            return "_2G";
        }
        if (o == _3G) {
            return "_3G";
        }
        if (o == _4G) {
            return "_4G";
        }
        if (o == _5G) {
            return "_5G";
        }
        // Byte.toUnsignedInt keeps the fallback to at most two hex digits, so (byte) 0x80 prints
        // "0x80" rather than a sign-extended int.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0x0;
        list.add("NoNetwork"); // NoNetwork == 0
        if ((o & CS) == CS) {
            list.add("CS");
            flipped |= CS;
        }
        if ((o & _2G) == _2G) {
            list.add("_2G");
            flipped |= _2G;
        }
        if ((o & _3G) == _3G) {
            list.add("_3G");
            flipped |= _3G;
        }
        if ((o & _4G) == _4G) {
            list.add("_4G");
            flipped |= _4G;
        }
        if ((o & _5G) == _5G) {
            list.add("_5G");
            flipped |= _5G;
        }
        if (o != flipped) {
            // The remainder is cast back to byte because ~flipped is an int; without the cast and
            // the unsigned conversion a negative input would print eight hex digits. For example,
            // 0x08 matches no constant and gives "NoNetwork | 0x8".
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
