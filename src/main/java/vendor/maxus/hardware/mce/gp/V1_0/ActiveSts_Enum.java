package vendor.maxus.hardware.mce.gp.V1_0;

/**
 * One-byte flag: NotActive is 0, Active is 1. Any other value prints as unsigned hex.
 */
public final class ActiveSts_Enum {
    public static final byte NotActive = 0;
    public static final byte Active = 1;
    public static final String toString(byte o) {
        if (o == NotActive) {
            return "NotActive";
        }
        if (o == Active) {
            return "Active";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }
}
