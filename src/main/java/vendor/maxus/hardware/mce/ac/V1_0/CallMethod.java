/*
 * Holds twenty-nine int codes, 0 through 28, and two static helpers that turn a code into text.
 * Codes 1 to 13 carry the suffix _FieldAsync, 14 to 27 end in CtrlAsync (one is spelled Crtl), 28
 * is Event, and 0 is named Null. toString compares a value with each code in turn and returns one
 * name. dumpBitfield instead treats the value as a mask and lists every code whose set bits are
 * all present in it. Neither helper keeps any state, so calls can come in any order and from any
 * thread.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

public final class CallMethod {
    /**
     * Every constant is a consecutive integer rather than a single bit, so one value can satisfy
     * the mask test for several constants. A new code also needs a branch in both toString and
     * dumpBitfield, or it will print as hex.
     */
    public static final int Null = 0;
    public static final int HVACOnOffSts_FieldAsync = 1;
    public static final int HVACComprOnOffSts_FieldAsync = 2;
    public static final int HVACRcctnSts_FieldAsync = 3;
    public static final int HVACAirMdSts_FieldAsync = 4;
    public static final int DfstSwSts_FieldAsync = 5;
    public static final int HVACBlwrLvlSts_FieldAsync = 6;
    public static final int HVACTemSts_FieldAsync = 7;
    public static final int HVACAutoSts_FieldAsync = 8;
    public static final int HVACSYNCSts_FieldAsync = 9;
    public static final int BPACQuietSetSts_FieldAsync = 10;
    public static final int HVACAtDefSetSts_FieldAsync = 11;
    public static final int HVACArVetFosSts_FieldAsync = 12;
    public static final int HVACArVetDistribSts_FieldAsync = 13;
    /**
     * Control codes start at 14, right after the last _FieldAsync code at 13.
     * HVACBlwrLvlUpDownCtrlAsync at 20 has no _FieldAsync partner, so a control code is its status
     * code plus 13 up to HVACBlwrLvlCtrlAsync and plus 14 from HVACTemCtrlAsync on (7 + 14 = 21).
     */
    public static final int HVACOnOffCtrlAsync = 14;
    public static final int HVACComprOnOffCrtlAsync = 15;
    public static final int HVACRcctnCtrlAsync = 16;
    public static final int HVACAirMdCtrlAsync = 17;
    public static final int DfstSwCtrlAsync = 18;
    public static final int HVACBlwrLvlCtrlAsync = 19;
    public static final int HVACBlwrLvlUpDownCtrlAsync = 20;
    public static final int HVACTemCtrlAsync = 21;
    public static final int HVACAutoCtrlAsync = 22;
    public static final int HVACSYNCCtrlAsync = 23;
    public static final int BPACQuietSetCtrlAsync = 24;
    public static final int HVACAtDefSetCtrlAsync = 25;
    public static final int HVACArVetFosCtrlAsync = 26;
    public static final int HVACArVetDistribCtrlAsync = 27;
    /**
     * Event is the highest code, 28 (binary 11100), so every defined code fits in the low five
     * bits.
     */
    public static final int Event = 28;

    /**
     * Returns the first name whose code equals the argument, and at most one can match because the
     * codes are distinct. Any other value falls through to lower-case hex of its two's-complement
     * bits, so 29 gives "0x1d" and -1 gives "0xffffffff".
     */
    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == HVACOnOffSts_FieldAsync) {
            return "HVACOnOffSts_FieldAsync";
        }
        if (o == HVACComprOnOffSts_FieldAsync) {
            return "HVACComprOnOffSts_FieldAsync";
        }
        if (o == HVACRcctnSts_FieldAsync) {
            return "HVACRcctnSts_FieldAsync";
        }
        if (o == HVACAirMdSts_FieldAsync) {
            return "HVACAirMdSts_FieldAsync";
        }
        if (o == DfstSwSts_FieldAsync) {
            return "DfstSwSts_FieldAsync";
        }
        if (o == HVACBlwrLvlSts_FieldAsync) {
            return "HVACBlwrLvlSts_FieldAsync";
        }
        if (o == HVACTemSts_FieldAsync) {
            return "HVACTemSts_FieldAsync";
        }
        if (o == HVACAutoSts_FieldAsync) {
            return "HVACAutoSts_FieldAsync";
        }
        if (o == HVACSYNCSts_FieldAsync) {
            return "HVACSYNCSts_FieldAsync";
        }
        if (o == BPACQuietSetSts_FieldAsync) {
            return "BPACQuietSetSts_FieldAsync";
        }
        if (o == HVACAtDefSetSts_FieldAsync) {
            return "HVACAtDefSetSts_FieldAsync";
        }
        if (o == HVACArVetFosSts_FieldAsync) {
            return "HVACArVetFosSts_FieldAsync";
        }
        if (o == HVACArVetDistribSts_FieldAsync) {
            return "HVACArVetDistribSts_FieldAsync";
        }
        if (o == HVACOnOffCtrlAsync) {
            return "HVACOnOffCtrlAsync";
        }
        if (o == HVACComprOnOffCrtlAsync) {
            return "HVACComprOnOffCrtlAsync";
        }
        if (o == HVACRcctnCtrlAsync) {
            return "HVACRcctnCtrlAsync";
        }
        if (o == HVACAirMdCtrlAsync) {
            return "HVACAirMdCtrlAsync";
        }
        if (o == DfstSwCtrlAsync) {
            return "DfstSwCtrlAsync";
        }
        if (o == HVACBlwrLvlCtrlAsync) {
            return "HVACBlwrLvlCtrlAsync";
        }
        if (o == HVACBlwrLvlUpDownCtrlAsync) {
            return "HVACBlwrLvlUpDownCtrlAsync";
        }
        if (o == HVACTemCtrlAsync) {
            return "HVACTemCtrlAsync";
        }
        if (o == HVACAutoCtrlAsync) {
            return "HVACAutoCtrlAsync";
        }
        if (o == HVACSYNCCtrlAsync) {
            return "HVACSYNCCtrlAsync";
        }
        if (o == BPACQuietSetCtrlAsync) {
            return "BPACQuietSetCtrlAsync";
        }
        if (o == HVACAtDefSetCtrlAsync) {
            return "HVACAtDefSetCtrlAsync";
        }
        if (o == HVACArVetFosCtrlAsync) {
            return "HVACArVetFosCtrlAsync";
        }
        if (o == HVACArVetDistribCtrlAsync) {
            return "HVACArVetDistribCtrlAsync";
        }
        if (o == Event) {
            return "Event";
        }
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Joins names with " | ": "Null" first, then each code c with (o & c) == c in ascending order,
     * then any uncovered bits as hex. Because the codes are consecutive rather than single bits, o
     * = 3 yields "Null | HVACOnOffSts_FieldAsync | HVACComprOnOffSts_FieldAsync |
     * HVACRcctnSts_FieldAsync", since 3 contains the bits of 1, 2 and 3.
     */
    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        // flipped collects the union of the bits of every matched code and is compared with o at
        // the end to find leftover bits.
        int flipped = 0;
        // Zero would pass the mask test for any input, so "Null" is added unconditionally, and o =
        // 0 returns just "Null".
        list.add("Null"); // Null == 0
        if ((o & HVACOnOffSts_FieldAsync) == HVACOnOffSts_FieldAsync) {
            list.add("HVACOnOffSts_FieldAsync");
            flipped |= HVACOnOffSts_FieldAsync;
        }
        if ((o & HVACComprOnOffSts_FieldAsync) == HVACComprOnOffSts_FieldAsync) {
            list.add("HVACComprOnOffSts_FieldAsync");
            flipped |= HVACComprOnOffSts_FieldAsync;
        }
        if ((o & HVACRcctnSts_FieldAsync) == HVACRcctnSts_FieldAsync) {
            list.add("HVACRcctnSts_FieldAsync");
            flipped |= HVACRcctnSts_FieldAsync;
        }
        if ((o & HVACAirMdSts_FieldAsync) == HVACAirMdSts_FieldAsync) {
            list.add("HVACAirMdSts_FieldAsync");
            flipped |= HVACAirMdSts_FieldAsync;
        }
        if ((o & DfstSwSts_FieldAsync) == DfstSwSts_FieldAsync) {
            list.add("DfstSwSts_FieldAsync");
            flipped |= DfstSwSts_FieldAsync;
        }
        if ((o & HVACBlwrLvlSts_FieldAsync) == HVACBlwrLvlSts_FieldAsync) {
            list.add("HVACBlwrLvlSts_FieldAsync");
            flipped |= HVACBlwrLvlSts_FieldAsync;
        }
        if ((o & HVACTemSts_FieldAsync) == HVACTemSts_FieldAsync) {
            list.add("HVACTemSts_FieldAsync");
            flipped |= HVACTemSts_FieldAsync;
        }
        if ((o & HVACAutoSts_FieldAsync) == HVACAutoSts_FieldAsync) {
            list.add("HVACAutoSts_FieldAsync");
            flipped |= HVACAutoSts_FieldAsync;
        }
        if ((o & HVACSYNCSts_FieldAsync) == HVACSYNCSts_FieldAsync) {
            list.add("HVACSYNCSts_FieldAsync");
            flipped |= HVACSYNCSts_FieldAsync;
        }
        if ((o & BPACQuietSetSts_FieldAsync) == BPACQuietSetSts_FieldAsync) {
            list.add("BPACQuietSetSts_FieldAsync");
            flipped |= BPACQuietSetSts_FieldAsync;
        }
        if ((o & HVACAtDefSetSts_FieldAsync) == HVACAtDefSetSts_FieldAsync) {
            list.add("HVACAtDefSetSts_FieldAsync");
            flipped |= HVACAtDefSetSts_FieldAsync;
        }
        if ((o & HVACArVetFosSts_FieldAsync) == HVACArVetFosSts_FieldAsync) {
            list.add("HVACArVetFosSts_FieldAsync");
            flipped |= HVACArVetFosSts_FieldAsync;
        }
        if ((o & HVACArVetDistribSts_FieldAsync) == HVACArVetDistribSts_FieldAsync) {
            list.add("HVACArVetDistribSts_FieldAsync");
            flipped |= HVACArVetDistribSts_FieldAsync;
        }
        if ((o & HVACOnOffCtrlAsync) == HVACOnOffCtrlAsync) {
            list.add("HVACOnOffCtrlAsync");
            flipped |= HVACOnOffCtrlAsync;
        }
        if ((o & HVACComprOnOffCrtlAsync) == HVACComprOnOffCrtlAsync) {
            list.add("HVACComprOnOffCrtlAsync");
            flipped |= HVACComprOnOffCrtlAsync;
        }
        if ((o & HVACRcctnCtrlAsync) == HVACRcctnCtrlAsync) {
            list.add("HVACRcctnCtrlAsync");
            flipped |= HVACRcctnCtrlAsync;
        }
        if ((o & HVACAirMdCtrlAsync) == HVACAirMdCtrlAsync) {
            list.add("HVACAirMdCtrlAsync");
            flipped |= HVACAirMdCtrlAsync;
        }
        if ((o & DfstSwCtrlAsync) == DfstSwCtrlAsync) {
            list.add("DfstSwCtrlAsync");
            flipped |= DfstSwCtrlAsync;
        }
        if ((o & HVACBlwrLvlCtrlAsync) == HVACBlwrLvlCtrlAsync) {
            list.add("HVACBlwrLvlCtrlAsync");
            flipped |= HVACBlwrLvlCtrlAsync;
        }
        if ((o & HVACBlwrLvlUpDownCtrlAsync) == HVACBlwrLvlUpDownCtrlAsync) {
            list.add("HVACBlwrLvlUpDownCtrlAsync");
            flipped |= HVACBlwrLvlUpDownCtrlAsync;
        }
        if ((o & HVACTemCtrlAsync) == HVACTemCtrlAsync) {
            list.add("HVACTemCtrlAsync");
            flipped |= HVACTemCtrlAsync;
        }
        if ((o & HVACAutoCtrlAsync) == HVACAutoCtrlAsync) {
            list.add("HVACAutoCtrlAsync");
            flipped |= HVACAutoCtrlAsync;
        }
        if ((o & HVACSYNCCtrlAsync) == HVACSYNCCtrlAsync) {
            list.add("HVACSYNCCtrlAsync");
            flipped |= HVACSYNCCtrlAsync;
        }
        if ((o & BPACQuietSetCtrlAsync) == BPACQuietSetCtrlAsync) {
            list.add("BPACQuietSetCtrlAsync");
            flipped |= BPACQuietSetCtrlAsync;
        }
        if ((o & HVACAtDefSetCtrlAsync) == HVACAtDefSetCtrlAsync) {
            list.add("HVACAtDefSetCtrlAsync");
            flipped |= HVACAtDefSetCtrlAsync;
        }
        if ((o & HVACArVetFosCtrlAsync) == HVACArVetFosCtrlAsync) {
            list.add("HVACArVetFosCtrlAsync");
            flipped |= HVACArVetFosCtrlAsync;
        }
        if ((o & HVACArVetDistribCtrlAsync) == HVACArVetDistribCtrlAsync) {
            list.add("HVACArVetDistribCtrlAsync");
            flipped |= HVACArVetDistribCtrlAsync;
        }
        // Event matches only when bits 2, 3 and 4 are all set: o = 31 matches it, but o = 12 does
        // not, because 12 & 28 is 12.
        if ((o & Event) == Event) {
            list.add("Event");
            flipped |= Event;
        }
        // Bits of o outside every matched code are reported once as a single hex remainder. For
        // example, o = 32 matches no code and leaves flipped at 0, giving "Null | 0x20". With o =
        // -1 every code matches, flipped becomes 31, and the remainder printed is 0xffffffe0.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    };
};
