/*
 * Names the byte codes for AES key sizes and cipher modes. toString returns one name or hex, and
 * dumpBitfield reads the byte as a set of mask bits.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class CryptoType_Enum {
    public static final byte AES_128_CBC = 0;
    public static final byte AES_192_CBC = 1;
    public static final byte AES_256_CBC = 2;
    public static final byte AES_128_ECB = 3;
    public static final byte AES_192_ECB = 4;
    public static final byte AES_256_ECB = 5;

    public static final String toString(byte o) {
        if (o == AES_128_CBC) {
            return "AES_128_CBC";
        }
        if (o == AES_192_CBC) {
            return "AES_192_CBC";
        }
        if (o == AES_256_CBC) {
            return "AES_256_CBC";
        }
        if (o == AES_128_ECB) {
            return "AES_128_ECB";
        }
        if (o == AES_192_ECB) {
            return "AES_192_ECB";
        }
        if (o == AES_256_ECB) {
            return "AES_256_ECB";
        }
        // Byte.toUnsignedInt keeps a negative byte to two hex digits, so (byte) -1 prints "0xff"
        // rather than "0xffffffff".
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * AES_128_CBC is zero, so it leads every result; masks 1 to 5 are then tested. For example, o
     * = 2 matches only mask 2 and yields "AES_128_CBC | AES_256_CBC" with no leftover bits.
     */
    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        list.add("AES_128_CBC");
        if ((o & 1) == 1) {
            list.add("AES_192_CBC");
            flipped |= 1;
        }
        if ((o & 2) == 2) {
            list.add("AES_256_CBC");
            flipped |= 2;
        }
        if ((o & 3) == 3) {
            list.add("AES_128_ECB");
            flipped |= 3;
        }
        if ((o & 4) == 4) {
            list.add("AES_192_ECB");
            flipped |= 4;
        }
        if ((o & 5) == 5) {
            list.add("AES_256_ECB");
            flipped |= 5;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
};
