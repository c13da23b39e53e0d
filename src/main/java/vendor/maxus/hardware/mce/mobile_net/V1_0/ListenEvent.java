/*
 * Converts the listen-event codes declared below into text for logs and diagnostics. toString does
 * a single exact lookup with a hex fallback, while dumpBitfield lists every constant whose bits
 * are contained in the argument and then appends any leftover bits in hex. The class holds only
 * constants and stateless static methods.
 */
package vendor.maxus.hardware.mce.mobile_net.V1_0;

import java.util.ArrayList;

public final class ListenEvent {
    public static final int Null = 0;
    public static final int ModemStatus_Field = 1;
    public static final int ICCID_Field = 2;
    public static final int CSQ_Field = 3;
    public static final int NetType_Field = 4;
    public static final int IMEI_Field = 5;
    public static final int IMSI_Field = 6;
    public static final int BSInfo_Field = 7;
    public static final int NetConnection_Field = 8;

    /**
     * Exact-match lookup; any other int, negatives included, goes through Integer.toHexString, so
     * 8 returns "NetConnection_Field" but 9 returns "0x9".
     */
    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == ModemStatus_Field) {
            return "ModemStatus_Field";
        }
        if (o == ICCID_Field) {
            return "ICCID_Field";
        }
        if (o == CSQ_Field) {
            return "CSQ_Field";
        }
        if (o == NetType_Field) {
            return "NetType_Field";
        }
        if (o == IMEI_Field) {
            return "IMEI_Field";
        }
        if (o == IMSI_Field) {
            return "IMSI_Field";
        }
        if (o == BSInfo_Field) {
            return "BSInfo_Field";
        }
        if (o == NetConnection_Field) {
            return "NetConnection_Field";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        // Holds the union of every constant matched below, so after the checks o & ~flipped is
        // exactly the unnamed part of the input.
        int flipped = 0;
        // Listed first for every input because a zero constant cannot be detected by masking.
        list.add("Null"); // Null == 0
        if ((o & ModemStatus_Field) == ModemStatus_Field) {
            list.add("ModemStatus_Field");
            flipped |= ModemStatus_Field;
        }
        if ((o & ICCID_Field) == ICCID_Field) {
            list.add("ICCID_Field");
            flipped |= ICCID_Field;
        }
        if ((o & CSQ_Field) == CSQ_Field) {
            list.add("CSQ_Field");
            flipped |= CSQ_Field;
        }
        if ((o & NetType_Field) == NetType_Field) {
            list.add("NetType_Field");
            flipped |= NetType_Field;
        }
        if ((o & IMEI_Field) == IMEI_Field) {
            list.add("IMEI_Field");
            flipped |= IMEI_Field;
        }
        if ((o & IMSI_Field) == IMSI_Field) {
            list.add("IMSI_Field");
            flipped |= IMSI_Field;
        }
        if ((o & BSInfo_Field) == BSInfo_Field) {
            list.add("BSInfo_Field");
            flipped |= BSInfo_Field;
        }
        if ((o & NetConnection_Field) == NetConnection_Field) {
            list.add("NetConnection_Field");
            flipped |= NetConnection_Field;
        }
        // When every set bit of o belongs to some matched constant, flipped equals o and no
        // remainder is added; 32 instead gives "Null | 0x20".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped))));
        }
        return String.join(" | ", list);
    }
}
