/*
 * Turns the integer codes declared below into readable names for logging. toString matches one
 * code exactly and falls back to hexadecimal. dumpBitfield instead reads the argument as a set of
 * bits: it names each constant whose bits are all present and then appends whatever bits remain
 * unnamed. Both methods are static and touch only local state, so they can be called in any order
 * from any thread.
 */
package vendor.maxus.hardware.mce.mobile_net.V1_0;

import java.util.ArrayList;

public final class CallMethod {
    public static final int Null = 0;
    public static final int ModemStatus_FieldAsync = 1;
    public static final int ICCID_FieldAsync = 2;
    public static final int CSQ_FieldAsync = 3;
    public static final int NetType_FieldAsync = 4;
    public static final int IMEI_FieldAsync = 5;
    public static final int IMSI_FieldAsync = 6;
    public static final int BSInfo_FieldAsync = 7;
    public static final int Event = 8;

    /**
     * Compares the codes one at a time and returns the first exact match; a value outside 0 to 8
     * falls through to hex, so 9 gives "0x9" and -1 gives "0xffffffff".
     */
    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == ModemStatus_FieldAsync) {
            return "ModemStatus_FieldAsync";
        }
        if (o == ICCID_FieldAsync) {
            return "ICCID_FieldAsync";
        }
        if (o == CSQ_FieldAsync) {
            return "CSQ_FieldAsync";
        }
        if (o == NetType_FieldAsync) {
            return "NetType_FieldAsync";
        }
        if (o == IMEI_FieldAsync) {
            return "IMEI_FieldAsync";
        }
        if (o == IMSI_FieldAsync) {
            return "IMSI_FieldAsync";
        }
        if (o == BSInfo_FieldAsync) {
            return "BSInfo_FieldAsync";
        }
        if (o == Event) {
            return "Event";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        // Gathers the bits covered by each matched name so that the leftover can be reported at
        // the end.
        int flipped = 0;
        // Zero has no bits to test, so this name is added unconditionally and an input of 0
        // returns just "Null".
        list.add("Null"); // Null == 0
        if ((o & ModemStatus_FieldAsync) == ModemStatus_FieldAsync) {
            list.add("ModemStatus_FieldAsync");
            flipped |= ModemStatus_FieldAsync;
        }
        if ((o & ICCID_FieldAsync) == ICCID_FieldAsync) {
            list.add("ICCID_FieldAsync");
            flipped |= ICCID_FieldAsync;
        }
        if ((o & CSQ_FieldAsync) == CSQ_FieldAsync) {
            list.add("CSQ_FieldAsync");
            flipped |= CSQ_FieldAsync;
        }
        if ((o & NetType_FieldAsync) == NetType_FieldAsync) {
            list.add("NetType_FieldAsync");
            flipped |= NetType_FieldAsync;
        }
        if ((o & IMEI_FieldAsync) == IMEI_FieldAsync) {
            list.add("IMEI_FieldAsync");
            flipped |= IMEI_FieldAsync;
        }
        if ((o & IMSI_FieldAsync) == IMSI_FieldAsync) {
            list.add("IMSI_FieldAsync");
            flipped |= IMSI_FieldAsync;
        }
        if ((o & BSInfo_FieldAsync) == BSInfo_FieldAsync) {
            list.add("BSInfo_FieldAsync");
            flipped |= BSInfo_FieldAsync;
        }
        if ((o & Event) == Event) {
            list.add("Event");
            flipped |= Event;
        }
        // Only bits that no matched constant covered are shown; for example, 16 matches nothing
        // and yields "Null | 0x10".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped))));
        }
        return String.join(" | ", list);
    }
}
