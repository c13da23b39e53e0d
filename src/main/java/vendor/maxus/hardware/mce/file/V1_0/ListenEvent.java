/*
 * Numbers five event kinds as int constants from Null (0) to LogFileUploadReqNotify (4). It
 * formats a value as text the same way the byte code tables do: toString names an exact match, and
 * dumpBitfield splits the value into constant masks.
 */
package vendor.maxus.hardware.mce.file.V1_0;

import java.util.ArrayList;

public final class ListenEvent {
    public static final int Null = 0;

    public static final int FileUploadAuthInfoNotify = 1;

    public static final int FileUploadAgentSts = 2;

    public static final int FileCloudUploadReqNotify = 3;

    public static final int LogFileUploadReqNotify = 4;

    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == FileUploadAuthInfoNotify) {
            return "FileUploadAuthInfoNotify";
        }
        if (o == FileUploadAgentSts) {
            return "FileUploadAgentSts";
        }
        if (o == FileCloudUploadReqNotify) {
            return "FileCloudUploadReqNotify";
        }
        if (o == LogFileUploadReqNotify) {
            return "LogFileUploadReqNotify";
        }
        // Values are ints, so no unsigned conversion is applied; -1 prints as "0xffffffff".
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // Null is 0 and cannot be found by masking, so its name always heads the output.
        list.add("Null");
        if ((o & FileUploadAuthInfoNotify) == FileUploadAuthInfoNotify) {
            list.add("FileUploadAuthInfoNotify");
            flipped |= FileUploadAuthInfoNotify;
        }
        if ((o & FileUploadAgentSts) == FileUploadAgentSts) {
            list.add("FileUploadAgentSts");
            flipped |= FileUploadAgentSts;
        }
        // FileCloudUploadReqNotify is 3, the bits of both 1 and 2. So o = 3 lists Null,
        // FileUploadAuthInfoNotify, FileUploadAgentSts and FileCloudUploadReqNotify, with no hex
        // remainder.
        if ((o & FileCloudUploadReqNotify) == FileCloudUploadReqNotify) {
            list.add("FileCloudUploadReqNotify");
            flipped |= FileCloudUploadReqNotify;
        }
        if ((o & LogFileUploadReqNotify) == LogFileUploadReqNotify) {
            list.add("LogFileUploadReqNotify");
            flipped |= LogFileUploadReqNotify;
        }
        // For o = 8, no mask matches, so the output is "Null | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((o & (~flipped))));
        }
        return String.join(" | ", list);
    }
}
