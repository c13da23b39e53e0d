/*
 * Gives readable names for the byte result codes of a file transfer. toString names one code,
 * while dumpBitfield reads the byte as a set of bits and lists every named code fully contained in
 * it.
 */
package vendor.maxus.hardware.mce.usb_up.V1_0;

import java.util.ArrayList;

public final class FileTransferResponse_Enum {
    public static final byte Success = 0;
    public static final byte NoFileFound = 1;
    public static final byte UpDownloadError = 2;
    public static final byte NetworkError = 3;
    public static final byte UnknowError = 4;

    public static final String toString(byte o) {
        if (o == Success) {
            return "Success";
        }
        if (o == NoFileFound) {
            return "NoFileFound";
        }
        if (o == UpDownloadError) {
            return "UpDownloadError";
        }
        if (o == NetworkError) {
            return "NetworkError";
        }
        if (o == UnknowError) {
            return "UnknowError";
        }
        // Byte.toUnsignedInt makes a negative byte such as -1 print as 0xff instead of a
        // sign-extended int.
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        // Success is always listed first, even when other bits are set, and flipped collects the
        // bits of each matched code. For 5, NoFileFound (1) and UnknowError (4) match, but
        // UpDownloadError (2) and NetworkError (3) do not, giving "Success | NoFileFound |
        // UnknowError".
        byte flipped = 0;
        list.add("Success"); // Success == 0
        if ((o & NoFileFound) == NoFileFound) {
            list.add("NoFileFound");
            flipped |= NoFileFound;
        }
        if ((o & UpDownloadError) == UpDownloadError) {
            list.add("UpDownloadError");
            flipped |= UpDownloadError;
        }
        if ((o & NetworkError) == NetworkError) {
            list.add("NetworkError");
            flipped |= NetworkError;
        }
        if ((o & UnknowError) == UnknowError) {
            list.add("UnknowError");
            flipped |= UnknowError;
        }
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte)(o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
