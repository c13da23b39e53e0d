/*
 * Names the byte codes for phone callback notifications, which cover status fields such as audio
 * call and mute state and control requests such as launch, hang up, answer, DTMF and mute.
 * toString maps one exact code to its name. dumpBitfield describes a byte as a combination of
 * these codes joined with " | ", with unnamed bits in hex. No constant here has the value zero, so
 * unlike the other lookup classes nothing is listed unconditionally.
 */
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

import java.util.ArrayList;

    /*
    * callback event enumeration 
    */
public final class CallBack_Enum {
    public static final byte Notify_AudioCallSts_Field  = 0x1;    //see AudioCallSts
    public static final byte Notify_MICMuteSts_Field    = 0x2;    // MIC mute on/off        
    public static final byte Notify_SpeakerMuteSts_Field= 0x3;    // Speaker mute on/off
    public static final byte Notify_bCallNumber_Field   = 0x4;    // call number
    public static final byte Notify_LaunchCallCtrl      = 0x5;    // launch call control
    public static final byte Notify_HangupCallCtrl      = 0x6;    // hang up call control
    public static final byte Notify_AnswerCallCtrl      = 0x7;    // answer call control
    public static final byte Notify_DTMFCallCtrl        = 0x8;    // DTMF
    public static final byte Notify_MICMuteCtrl         = 0x9;    // MIC mute control
    public static final byte Notify_SpeakerMuteCtrl     = 0xA;    // Speaker mute 

    /**
     * Zero is not one of the codes, so toString((byte) 0) returns "0x0"; values above 0x7F are
     * shown unsigned, for example "0xff".
     */
    public static final String toString(byte o) {
        if (o == Notify_AudioCallSts_Field) {
            return "Notify_AudioCallSts_Field";
        }
        if (o == Notify_MICMuteSts_Field) {
            return "Notify_MICMuteSts_Field";
        }
        if (o == Notify_SpeakerMuteSts_Field) {
            return "Notify_SpeakerMuteSts_Field";
        }
        if (o == Notify_bCallNumber_Field) {
            return "Notify_bCallNumber_Field";
        }
        if (o == Notify_LaunchCallCtrl) {
            return "Notify_LaunchCallCtrl";
        }
        if (o == Notify_HangupCallCtrl) {
            return "Notify_HangupCallCtrl";
        }
        if (o == Notify_AnswerCallCtrl) {
            return "Notify_AnswerCallCtrl";
        }
        if (o == Notify_DTMFCallCtrl) {
            return "Notify_DTMFCallCtrl";
        }
        if (o == Notify_MICMuteCtrl) {
            return "Notify_MICMuteCtrl";
        }
        if (o == Notify_SpeakerMuteCtrl) {
            return "Notify_SpeakerMuteCtrl";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        // Starts empty and gathers the bits of each matched code; the compound byte assignment
        // narrows each result back to eight bits.
        byte flipped = 0x0;
        // o is promoted to int for each test, so a byte with the top bit set is sign-extended
        // first; all constants are positive, so only their low bits decide a match.
        if ((o & Notify_AudioCallSts_Field) == Notify_AudioCallSts_Field) {
            list.add("Notify_AudioCallSts_Field");
            flipped |= Notify_AudioCallSts_Field;
        }
        if ((o & Notify_MICMuteSts_Field) == Notify_MICMuteSts_Field) {
            list.add("Notify_MICMuteSts_Field");
            flipped |= Notify_MICMuteSts_Field;
        }
        if ((o & Notify_SpeakerMuteSts_Field) == Notify_SpeakerMuteSts_Field) {
            list.add("Notify_SpeakerMuteSts_Field");
            flipped |= Notify_SpeakerMuteSts_Field;
        }
        if ((o & Notify_bCallNumber_Field) == Notify_bCallNumber_Field) {
            list.add("Notify_bCallNumber_Field");
            flipped |= Notify_bCallNumber_Field;
        }
        if ((o & Notify_LaunchCallCtrl) == Notify_LaunchCallCtrl) {
            list.add("Notify_LaunchCallCtrl");
            flipped |= Notify_LaunchCallCtrl;
        }
        if ((o & Notify_HangupCallCtrl) == Notify_HangupCallCtrl) {
            list.add("Notify_HangupCallCtrl");
            flipped |= Notify_HangupCallCtrl;
        }
        if ((o & Notify_AnswerCallCtrl) == Notify_AnswerCallCtrl) {
            list.add("Notify_AnswerCallCtrl");
            flipped |= Notify_AnswerCallCtrl;
        }
        if ((o & Notify_DTMFCallCtrl) == Notify_DTMFCallCtrl) {
            list.add("Notify_DTMFCallCtrl");
            flipped |= Notify_DTMFCallCtrl;
        }
        if ((o & Notify_MICMuteCtrl) == Notify_MICMuteCtrl) {
            list.add("Notify_MICMuteCtrl");
            flipped |= Notify_MICMuteCtrl;
        }
        if ((o & Notify_SpeakerMuteCtrl) == Notify_SpeakerMuteCtrl) {
            list.add("Notify_SpeakerMuteCtrl");
            flipped |= Notify_SpeakerMuteCtrl;
        }
        // An input of 0 matches no code and leaves flipped equal to o, so the method returns an
        // empty string; 0x10 also matches nothing and returns "0x10" on its own.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
