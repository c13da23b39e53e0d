/*
 * Numbers the kinds of call from 0 to 8 and renders such an int as text, either as a single name
 * or as a mask listing every name whose bits it contains.
 */
package vendor.maxus.hardware.mce.gps.V1_0;

import java.util.ArrayList;

public final class CallMethod {
    public static final int Null = 0;
    public static final int GPSSWVersion_FieldAsync = 1;
    public static final int GPSHWVersion_FieldAsync = 2;
    public static final int GPSFrequency_FieldAsync = 3;
    public static final int set_GPSFrequency_FieldAsync = 4;
    public static final int GPSRawGNSSData_FieldAsync = 5;
    public static final int GPSCustomData_FieldAsync = 6;
    public static final int GPSCustomDataForIMU_FieldAsync = 7;
    public static final int Event = 8;

    /**
     * Returns the constant name for an exact match. Any other value is shown as signed-int hex, so
     * 9 gives "0x9" and -1 gives "0xffffffff".
     */
    public static final String toString(int o) {
        if (o == 0) {
            return "Null";
        }
        if (o == 1) {
            return "GPSSWVersion_FieldAsync";
        }
        if (o == 2) {
            return "GPSHWVersion_FieldAsync";
        }
        if (o == 3) {
            return "GPSFrequency_FieldAsync";
        }
        if (o == 4) {
            return "set_GPSFrequency_FieldAsync";
        }
        if (o == 5) {
            return "GPSRawGNSSData_FieldAsync";
        }
        if (o == 6) {
            return "GPSCustomData_FieldAsync";
        }
        if (o == 7) {
            return "GPSCustomDataForIMU_FieldAsync";
        }
        if (o == 8) {
            return "Event";
        }
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Tests each value as a mask: a value whose bits are all set in o is listed and ORed into
     * flipped, and "Null" heads the list for every input. With o = 3, values 1, 2 and 3 all match,
     * giving "Null | GPSSWVersion_FieldAsync | GPSHWVersion_FieldAsync | GPSFrequency_FieldAsync".
     */
    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList();
        int flipped = 0;
        list.add("Null");
        if ((o & 1) == 1) {
            list.add("GPSSWVersion_FieldAsync");
            flipped |= 1;
        }
        if ((o & 2) == 2) {
            list.add("GPSHWVersion_FieldAsync");
            flipped |= 2;
        }
        if ((o & 3) == 3) {
            list.add("GPSFrequency_FieldAsync");
            flipped |= 3;
        }
        if ((o & 4) == 4) {
            list.add("set_GPSFrequency_FieldAsync");
            flipped |= 4;
        }
        if ((o & 5) == 5) {
            list.add("GPSRawGNSSData_FieldAsync");
            flipped |= 5;
        }
        if ((o & 6) == 6) {
            list.add("GPSCustomData_FieldAsync");
            flipped |= 6;
        }
        if ((o & 7) == 7) {
            list.add("GPSCustomDataForIMU_FieldAsync");
            flipped |= 7;
        }
        if ((o & 8) == 8) {
            list.add("Event");
            flipped |= 8;
        }
        // Reports any bits outside the matched masks; for example, o = 16 appends "0x10".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
}
