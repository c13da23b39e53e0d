/*
 * Maps the one-byte control result codes to names for display. toString names a byte only when it
 * equals one constant. dumpBitfield treats the byte as bit flags and lists every constant whose
 * bits are all set. Both print any part they cannot name as unsigned hex.
 */
package vendor.maxus.hardware.mce.file.V1_0;

import java.util.ArrayList;

public final class FUSSOACtrlResult_Enum {
    public static final byte Success = (byte) 0;

    public static final byte Processing = (byte) 1;

    public static final byte Failed_network_error = (byte) 2;

    public static final byte Failed_timeout = (byte) 3;

    public static final byte Failed_TSP_Response_Failed = (byte) 4;

    public static final byte Failed_Other_Reason = (byte) 5;

    /**
     * An unknown value prints through Byte.toUnsignedInt, so (byte) 0x80 shows as "0x80" rather
     * than the sign-extended "0xffffff80".
     */
    public static final String toString(byte o) {
        if (o == Success) {
            return "Success";
        }
        if (o == Processing) {
            return "Processing";
        }
        if (o == Failed_network_error) {
            return "Failed_network_error";
        }
        if (o == Failed_timeout) {
            return "Failed_timeout";
        }
        if (o == Failed_TSP_Response_Failed) {
            return "Failed_TSP_Response_Failed";
        }
        if (o == Failed_Other_Reason) {
            return "Failed_Other_Reason";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        // Success is 0 and has no bits to test, so its name is always first. For o = 3, the checks
        // for 1, 2 and 3 pass and the check for 5 fails, giving "Success | Processing |
        // Failed_network_error | Failed_timeout".
        list.add("Success");
        if ((o & Processing) == Processing) {
            list.add("Processing");
            flipped |= Processing;
        }
        if ((o & Failed_network_error) == Failed_network_error) {
            list.add("Failed_network_error");
            flipped |= Failed_network_error;
        }
        if ((o & Failed_timeout) == Failed_timeout) {
            list.add("Failed_timeout");
            flipped |= Failed_timeout;
        }
        if ((o & Failed_TSP_Response_Failed) == Failed_TSP_Response_Failed) {
            list.add("Failed_TSP_Response_Failed");
            flipped |= Failed_TSP_Response_Failed;
        }
        if ((o & Failed_Other_Reason) == Failed_Other_Reason) {
            list.add("Failed_Other_Reason");
            flipped |= Failed_Other_Reason;
        }
        // Bits that no matched constant covers are appended in hex; for example, o = 8 matches
        // nothing and yields "Success | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
