package vendor.maxus.hardware.mce.gps.V1_0;

/**
 * One-byte flag: NotFixed is 0, Fixed is 1. Any other value prints as unsigned hex.
 */
public final class isFixed_Enum {
    public static final byte NotFixed = 0;
    public static final byte Fixed = 1;
    public static final String toString(byte o) {
        if (o == NotFixed) {
            return "NotFixed";
        }
        if (o == Fixed) {
            return "Fixed";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }
}
