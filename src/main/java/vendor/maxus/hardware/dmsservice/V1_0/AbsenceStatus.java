/*
 * Int codes for an absence status, with helpers that turn one code, or a combination read as bit
 * flags, into readable names.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

public final class AbsenceStatus {
    public static final int ABSENCE_NONE = 0;
    public static final int ABSENCE_CHECKED = 1 /* ::vendor::maxus::hardware::dmsservice::V1_0::AbsenceStatus.ABSENCE_NONE implicitly + 1 */;
    public static final int ABSENCE_INVALID = 2 /* ::vendor::maxus::hardware::dmsservice::V1_0::AbsenceStatus.ABSENCE_CHECKED implicitly + 1 */;

    /**
     * Unknown codes fall back to lowercase hex, e.g. 7 gives "0x7" and -1 gives "0xffffffff".
     */
    public static final String toString(int o) {
        if (o == ABSENCE_NONE) {
            return "ABSENCE_NONE";
        }
        if (o == ABSENCE_CHECKED) {
            return "ABSENCE_CHECKED";
        }
        if (o == ABSENCE_INVALID) {
            return "ABSENCE_INVALID";
        }
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Always starts with ABSENCE_NONE, then adds each name whose bits are all set in o and prints
     * leftover bits in hex: 6 gives "ABSENCE_NONE | ABSENCE_INVALID | 0x4".
     */
    public static final String dumpBitfield(int o) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        int flipped = 0;
        list.add("ABSENCE_NONE"); // ABSENCE_NONE == 0
        if ((o & ABSENCE_CHECKED) == ABSENCE_CHECKED) {
            list.add("ABSENCE_CHECKED");
            flipped |= ABSENCE_CHECKED;
        }
        if ((o & ABSENCE_INVALID) == ABSENCE_INVALID) {
            list.add("ABSENCE_INVALID");
            flipped |= ABSENCE_INVALID;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

};
