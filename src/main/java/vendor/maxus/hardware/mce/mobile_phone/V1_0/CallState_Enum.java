/*
 * Maps call-state bytes to names for display. toString matches one state exactly, and dumpBitfield
 * splits a byte into the names of every constant whose bits it contains, prefixed by "Active" and
 * followed by any remainder in hex. Dial_failed is the only constant outside 0 to 6; it is stored
 * as the byte 0xFF, which Java holds as -1.
 */
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

import java.util.ArrayList;

    /*
    * Call state enumeration
    */
public final class CallState_Enum {
    public static final byte Active                   = 0x0;  // a call in progress  
    public static final byte Held                     = 0x01; // call is on holding, waiting for resume  
    public static final byte Dialing_MO_Call          = 0x02; // in the process of starting a new mobile originated call 
    public static final byte Alerting_MO_Call         = 0x03; // called party is being alerted for a mobile originated call 
    public static final byte Incoming_MT_Call         = 0x04; // incoming mobile terminated call 
    public static final byte Waiting_MT_Call          = 0x05; // waiting a new incoming mobile terminated call 
    public static final byte Call_disconnected        = 0x06; // Dialed call disconnect
    /**
     * The cast is required because 0xFF is an int literal above Byte.MAX_VALUE; the stored byte
     * equals -1.
     */
    public static final byte Dial_failed              = (byte) 0xFF; // call completion failure

    public static final String toString(byte o) {
        if (o == Active) {
            return "Active";
        }
        if (o == Held) {
            return "Held";
        }
        if (o == Dialing_MO_Call) {
            return "Dialing_MO_Call";
        }
        if (o == Alerting_MO_Call) {
            return "Alerting_MO_Call";
        }
        if (o == Incoming_MT_Call) {
            return "Incoming_MT_Call";
        }
        if (o == Waiting_MT_Call) {
            return "Waiting_MT_Call";
        }
        if (o == Call_disconnected) {
            return "Call_disconnected";
        }
        if (o == Dial_failed) {
            return "Dial_failed";
        }
        // Unknown states print unsigned, so (byte) 0x07 gives "0x7" and (byte) 0x80 gives "0x80";
        // 0xFF never reaches this line because it matches Dial_failed.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0x0;
        list.add("Active"); // Active == 0
        if ((o & Held) == Held) {
            list.add("Held");
            flipped |= Held;
        }
        if ((o & Dialing_MO_Call) == Dialing_MO_Call) {
            list.add("Dialing_MO_Call");
            flipped |= Dialing_MO_Call;
        }
        if ((o & Alerting_MO_Call) == Alerting_MO_Call) {
            list.add("Alerting_MO_Call");
            flipped |= Alerting_MO_Call;
        }
        if ((o & Incoming_MT_Call) == Incoming_MT_Call) {
            list.add("Incoming_MT_Call");
            flipped |= Incoming_MT_Call;
        }
        if ((o & Waiting_MT_Call) == Waiting_MT_Call) {
            list.add("Waiting_MT_Call");
            flipped |= Waiting_MT_Call;
        }
        if ((o & Call_disconnected) == Call_disconnected) {
            list.add("Call_disconnected");
            flipped |= Call_disconnected;
        }
        // Both operands widen to int, making Dial_failed 0xFFFFFFFF, so this test passes only when
        // o is 0xFF itself; that case also sets flipped to all ones, so no remainder is printed.
        if ((o & Dial_failed) == Dial_failed) {
            list.add("Dial_failed");
            flipped |= Dial_failed;
        }
        // For 0x08 no constant matches and the result is "Active | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
