/*
 * Holds the state codes 0 to 5 and 10, and converts a state to text with toString, for a single
 * exact match, or dumpBitfield, for every constant whose bits the value contains.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class FaceIdState {
    public static final int INVALID_TASK_ID = 0;
    public static final int WORKING = 1;
    public static final int SUCCESS = 2;
    public static final int DUPLICATED = 3;
    public static final int FOUND = 4;
    public static final int NOT_FOUND = 5;
    /**
     * Values 6 to 9 have no constant, so toString(7) yields "0x7".
     */
    public static final int TIMEOUT = 10;
    public static final String toString(int o) {
        if (o == INVALID_TASK_ID) {
            return "INVALID_TASK_ID";
        }
        if (o == WORKING) {
            return "WORKING";
        }
        if (o == SUCCESS) {
            return "SUCCESS";
        }
        if (o == DUPLICATED) {
            return "DUPLICATED";
        }
        if (o == FOUND) {
            return "FOUND";
        }
        if (o == NOT_FOUND) {
            return "NOT_FOUND";
        }
        if (o == TIMEOUT) {
            return "TIMEOUT";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // INVALID_TASK_ID is zero and leads every result without a test.
        list.add("INVALID_TASK_ID");
        // For o = 10, SUCCESS (2) and TIMEOUT (10) match while WORKING, DUPLICATED (3), FOUND (4)
        // and NOT_FOUND (5) do not, so the result is "INVALID_TASK_ID | SUCCESS | TIMEOUT" with
        // nothing left for hex.
        if ((o & WORKING) == WORKING) {
            list.add("WORKING");
            flipped |= WORKING;
        }
        if ((o & SUCCESS) == SUCCESS) {
            list.add("SUCCESS");
            flipped |= SUCCESS;
        }
        if ((o & DUPLICATED) == DUPLICATED) {
            list.add("DUPLICATED");
            flipped |= DUPLICATED;
        }
        if ((o & FOUND) == FOUND) {
            list.add("FOUND");
            flipped |= FOUND;
        }
        if ((o & NOT_FOUND) == NOT_FOUND) {
            list.add("NOT_FOUND");
            flipped |= NOT_FOUND;
        }
        if ((o & TIMEOUT) == TIMEOUT) {
            list.add("TIMEOUT");
            flipped |= TIMEOUT;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }

}
