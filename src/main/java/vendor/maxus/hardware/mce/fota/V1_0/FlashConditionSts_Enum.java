package vendor.maxus.hardware.mce.fota.V1_0;

/**
 * Whether one flash precondition holds. Any other value prints as unsigned hex.
 */
public final class FlashConditionSts_Enum {
    public static final byte NotMet = 0x00;
    public static final byte Met = 0x01;
    public static final String toString(byte o) {
        if (o == NotMet) {
            return "NotMet";
        }
        if (o == Met) {
            return "Met";
        }
        return "0x" + Integer.toHexString(o & 0xff);
    }
}
