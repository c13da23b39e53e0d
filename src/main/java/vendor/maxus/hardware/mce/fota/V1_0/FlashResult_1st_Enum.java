/*
 * Defines five byte codes, 0 through 4, for a flash result. toString renders a value as its exact
 * name, while dumpBitfield lists every code whose bits are all present and shows unknown bits in
 * hex.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

import java.util.ArrayList;

public final class FlashResult_1st_Enum {
    public static final byte FlashFailed = 1;
    public static final byte FlashNotStarted = 3;
    public static final byte FlashSuccess = 2;
    public static final byte InTheFlash = 0;
    public static final byte TaskTerminate = 4;

    /**
     * Values outside 0 to 4 fall through to unpadded lowercase hex of the unsigned byte; for
     * example, 5 gives "0x5".
     */
    public static final String toString(byte o) {
        if (o == 0) {
            return "InTheFlash";
        }
        if (o == 1) {
            return "FlashFailed";
        }
        if (o == 2) {
            return "FlashSuccess";
        }
        if (o == 3) {
            return "FlashNotStarted";
        }
        if (o == 4) {
            return "TaskTerminate";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    /**
     * InTheFlash is 0, so it is always listed first. o = 3 yields "InTheFlash | FlashFailed |
     * FlashSuccess | FlashNotStarted", and o = 8 matches no constant, giving "InTheFlash | 0x8".
     */
    public static final String dumpBitfield(byte o) {
        byte flipped;
        ArrayList<String> list = new ArrayList<>();
        byte flipped2 = 0;
        list.add("InTheFlash");
        if ((o & 1) == 1) {
            list.add("FlashFailed");
            flipped2 = (byte) (0 | 1);
        }
        if ((o & 2) == 2) {
            list.add("FlashSuccess");
            flipped2 = (byte) (flipped2 | 2);
        }
        if ((o & 3) == 3) {
            list.add("FlashNotStarted");
            flipped2 = (byte) (flipped2 | 3);
        }
        if ((o & 4) == 4) {
            list.add("TaskTerminate");
            flipped = (byte) (flipped2 | 4);
        } else {
            flipped = flipped2;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
