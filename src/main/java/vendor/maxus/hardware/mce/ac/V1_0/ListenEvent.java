/*
 * Holds int event identifiers from 32 upward and turns them into text. toString finds the one
 * identifier equal to the input. dumpBitfield lists every identifier whose bits are all present in
 * the input. Values with no name are shown in hex.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

import java.util.ArrayList;

/**
 * Unlike the byte-based types in this package, the identifiers are ints, so no unsigned conversion
 * or narrowing cast is needed.
 */
public final class ListenEvent {
    /**
     * Every identifier here lies between 32 (0x20) and 47 (0x2f), so bit 0x20 is set in all of
     * them.
     */
    public static final int Null = 32;
    public static final int InsdAirPrtclMtrCDCSts = 33;
    public static final int HVACOnOffSts_Field = 34;
    public static final int HVACComprOnOffSts_Field = 35;
    public static final int HVACRcctnSts_Field = 36;
    public static final int HVACAirMdSts_Field = 37;
    public static final int DfstSwSts_Field = 38;
    public static final int HVACBlwrLvlSts_Field = 39;
    public static final int HVACTemSts_Field = 40;
    public static final int HVACAutoSts_Field = 41;
    public static final int HVACSYNCSts_Field = 42;
    public static final int BPACQuietSetSts_Field = 43;
    public static final int HVACAtDefSetSts_Field = 44;
    public static final int HVACArVetFosSts_Field = 45;
    public static final int HVACArVetDistribSts_Field = 47;
    /**
     * Compares the input against each identifier in declaration order, and the first equal one
     * wins. The identifiers are distinct, so at most one can match.
     */
    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == InsdAirPrtclMtrCDCSts) {
            return "InsdAirPrtclMtrCDCSts";
        }
        if (o == HVACOnOffSts_Field) {
            return "HVACOnOffSts_Field";
        }
        if (o == HVACComprOnOffSts_Field) {
            return "HVACComprOnOffSts_Field";
        }
        if (o == HVACRcctnSts_Field) {
            return "HVACRcctnSts_Field";
        }
        if (o == HVACAirMdSts_Field) {
            return "HVACAirMdSts_Field";
        }
        if (o == DfstSwSts_Field) {
            return "DfstSwSts_Field";
        }
        if (o == HVACBlwrLvlSts_Field) {
            return "HVACBlwrLvlSts_Field";
        }
        if (o == HVACTemSts_Field) {
            return "HVACTemSts_Field";
        }
        if (o == HVACAutoSts_Field) {
            return "HVACAutoSts_Field";
        }
        if (o == HVACSYNCSts_Field) {
            return "HVACSYNCSts_Field";
        }
        if (o == BPACQuietSetSts_Field) {
            return "BPACQuietSetSts_Field";
        }
        if (o == HVACAtDefSetSts_Field) {
            return "HVACAtDefSetSts_Field";
        }
        if (o == HVACArVetFosSts_Field) {
            return "HVACArVetFosSts_Field";
        }
        if (o == HVACArVetDistribSts_Field) {
            return "HVACArVetDistribSts_Field";
        }
        // Integer.toHexString prints an int's two's complement, so -1 gives 0xffffffff, while 48
        // gives 0x30.
        return "0x" + Integer.toHexString(o);
    }

    /**
     * Each identifier is a mask, and Null (0x20) matches any input with bit 0x20 set. For 34, Null
     * and HVACOnOffSts_Field match but 33 fails (34 & 33 = 32), and so do the rest, so the output
     * is Null | HVACOnOffSts_Field. For 47 (0x2f) all fifteen identifiers match, because each fits
     * inside 0x2f.
     */
    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        // Accumulates the union of matched identifiers. Comparing it with o decides whether any
        // input bits were left unexplained.
        int flipped = 0;
        // When bit 0x20 is clear, as in 1 or 16, this check and every later one fails, because
        // each identifier contains 0x20.
        if ((o & Null) == Null) {
            list.add("Null");
            flipped |= Null;
        }
        if ((o & InsdAirPrtclMtrCDCSts) == InsdAirPrtclMtrCDCSts) {
            list.add("InsdAirPrtclMtrCDCSts");
            flipped |= InsdAirPrtclMtrCDCSts;
        }
        if ((o & HVACOnOffSts_Field) == HVACOnOffSts_Field) {
            list.add("HVACOnOffSts_Field");
            flipped |= HVACOnOffSts_Field;
        }
        if ((o & HVACComprOnOffSts_Field) == HVACComprOnOffSts_Field) {
            list.add("HVACComprOnOffSts_Field");
            flipped |= HVACComprOnOffSts_Field;
        }
        if ((o & HVACRcctnSts_Field) == HVACRcctnSts_Field) {
            list.add("HVACRcctnSts_Field");
            flipped |= HVACRcctnSts_Field;
        }
        if ((o & HVACAirMdSts_Field) == HVACAirMdSts_Field) {
            list.add("HVACAirMdSts_Field");
            flipped |= HVACAirMdSts_Field;
        }
        if ((o & DfstSwSts_Field) == DfstSwSts_Field) {
            list.add("DfstSwSts_Field");
            flipped |= DfstSwSts_Field;
        }
        if ((o & HVACBlwrLvlSts_Field) == HVACBlwrLvlSts_Field) {
            list.add("HVACBlwrLvlSts_Field");
            flipped |= HVACBlwrLvlSts_Field;
        }
        if ((o & HVACTemSts_Field) == HVACTemSts_Field) {
            list.add("HVACTemSts_Field");
            flipped |= HVACTemSts_Field;
        }
        if ((o & HVACAutoSts_Field) == HVACAutoSts_Field) {
            list.add("HVACAutoSts_Field");
            flipped |= HVACAutoSts_Field;
        }
        if ((o & HVACSYNCSts_Field) == HVACSYNCSts_Field) {
            list.add("HVACSYNCSts_Field");
            flipped |= HVACSYNCSts_Field;
        }
        if ((o & BPACQuietSetSts_Field) == BPACQuietSetSts_Field) {
            list.add("BPACQuietSetSts_Field");
            flipped |= BPACQuietSetSts_Field;
        }
        if ((o & HVACAtDefSetSts_Field) == HVACAtDefSetSts_Field) {
            list.add("HVACAtDefSetSts_Field");
            flipped |= HVACAtDefSetSts_Field;
        }
        if ((o & HVACArVetFosSts_Field) == HVACArVetFosSts_Field) {
            list.add("HVACArVetFosSts_Field");
            flipped |= HVACArVetFosSts_Field;
        }
        if ((o & HVACArVetDistribSts_Field) == HVACArVetDistribSts_Field) {
            list.add("HVACArVetDistribSts_Field");
            flipped |= HVACArVetDistribSts_Field;
        }
        // Input bits outside every matched identifier form the remainder. For 1 nothing matches
        // and the output is 0x1. For 96 (0x60), Null matches, flipped is 0x20, and the output is
        // Null | 0x40.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped))));
        }
        return String.join(" | ", list);
    }

};
