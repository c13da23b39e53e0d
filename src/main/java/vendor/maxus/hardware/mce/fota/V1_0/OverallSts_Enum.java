/*
 * Names the byte status codes 0x00 to 0x05 for text output: toString maps one exact code to its
 * name or to a hex fallback, and dumpBitfield reads the byte as flags, listing the zero-valued
 * name first, then every constant whose bits are all set, then any uncovered bits in hex.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class OverallSts_Enum {
    public static final byte InTheDownload = 0x00;
    public static final byte DownloadFailed = 0x01;
    public static final byte DownloadSuccessful = 0x02;
    public static final byte CheckFailure = 0x03;
    public static final byte CheckSuccess = 0x04;
    public static final byte DownloadSuspended = 0x05;
    /**
     * Exact-match lookup; unmatched bytes are masked with 0xff, so (byte)0xFF becomes "0xff"
     * rather than a sign-extended eight-digit value.
     */
    public static final String toString(byte o) {
        if (o == InTheDownload) {
            return "InTheDownload";
        }
        if (o == DownloadFailed) {
            return "DownloadFailed";
        }
        if (o == DownloadSuccessful) {
            return "DownloadSuccessful";
        }
        if (o == CheckFailure) {
            return "CheckFailure";
        }
        if (o == CheckSuccess) {
            return "CheckSuccess";
        }
        if (o == DownloadSuspended) {
            return "DownloadSuspended";
        }
        return "0x" + Integer.toHexString(o & 0xff);
    }

    /**
     * Example: o = 0x05 matches DownloadFailed (0x01), CheckSuccess (0x04) and DownloadSuspended
     * (0x05); flipped ends as 0x05, so no remainder is added.
     */
    public static final String dumpBitfield(byte o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        byte flipped = 0;
        // Bit field enum value is zero
        list.add("InTheDownload");
        if ((o & DownloadFailed) == DownloadFailed) {
            list.add("DownloadFailed");
            flipped |= DownloadFailed;
        }
        if ((o & DownloadSuccessful) == DownloadSuccessful) {
            list.add("DownloadSuccessful");
            flipped |= DownloadSuccessful;
        }
        if ((o & CheckFailure) == CheckFailure) {
            list.add("CheckFailure");
            flipped |= CheckFailure;
        }
        if ((o & CheckSuccess) == CheckSuccess) {
            list.add("CheckSuccess");
            flipped |= CheckSuccess;
        }
        if ((o & DownloadSuspended) == DownloadSuspended) {
            list.add("DownloadSuspended");
            flipped |= DownloadSuspended;
        }
        // Example: o = 0x08 matches no constant, so the result is "InTheDownload | 0x8", with no
        // leading zero.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped)) & 0xff));
        }
        return String.join(" | ", list);
    }
}
