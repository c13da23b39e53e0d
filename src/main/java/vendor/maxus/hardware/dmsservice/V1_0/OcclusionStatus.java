/*
 * Names the five occlusion codes, 0 to 4, and turns a code into text: toString for one exact value
 * with a hex fallback, dumpBitfield for a bit-mask reading joined with " | ".
 */
package vendor.maxus.hardware.dmsservice.V1_0;

import java.util.ArrayList;

public final class OcclusionStatus {
    public static final int OCCLUSION_NONE = 0;
    public static final int OCCLUSION_CAMERA = 1;
    public static final int OCCLUSION_FACE = 2;
    public static final int OCCLUSION_EYE = 3;
    public static final int OCCLUSION_INVALID = 4;

    public static final String toString(int o) {
        if (o == OCCLUSION_NONE) {
            return "OCCLUSION_NONE";
        }
        if (o == OCCLUSION_CAMERA) {
            return "OCCLUSION_CAMERA";
        }
        if (o == OCCLUSION_FACE) {
            return "OCCLUSION_FACE";
        }
        if (o == OCCLUSION_EYE) {
            return "OCCLUSION_EYE";
        }
        if (o == OCCLUSION_INVALID) {
            return "OCCLUSION_INVALID";
        }
        // Unknown codes print as unsigned hex, so 5 becomes "0x5".
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("OCCLUSION_NONE"); // OCCLUSION_NONE == 0
        if ((o & OCCLUSION_CAMERA) == OCCLUSION_CAMERA) {
            list.add("OCCLUSION_CAMERA");
            flipped |= OCCLUSION_CAMERA;
        }
        if ((o & OCCLUSION_FACE) == OCCLUSION_FACE) {
            list.add("OCCLUSION_FACE");
            flipped |= OCCLUSION_FACE;
        }
        // OCCLUSION_EYE is 3 and so needs both low bits; o = 3 lists CAMERA, FACE and EYE, while o
        // = 2 lists only FACE besides NONE.
        if ((o & OCCLUSION_EYE) == OCCLUSION_EYE) {
            list.add("OCCLUSION_EYE");
            flipped |= OCCLUSION_EYE;
        }
        if ((o & OCCLUSION_INVALID) == OCCLUSION_INVALID) {
            list.add("OCCLUSION_INVALID");
            flipped |= OCCLUSION_INVALID;
        }
        // For o = 12 only INVALID matches, claiming bit 4, and the leftover 8 is appended as
        // "0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
};
