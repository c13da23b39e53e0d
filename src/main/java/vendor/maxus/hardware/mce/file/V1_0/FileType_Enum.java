/*
 * Lists the one-byte file type codes and renders a code as text. The codes cover two kinds of
 * real-time video or image data, a configuration file and three log categories. toString returns
 * the name of the constant that exactly matches, or "0x" plus the unsigned hex value. dumpBitfield
 * splits the byte into the constants' bit masks for diagnostic output.
 */
package vendor.maxus.hardware.mce.file.V1_0;

import java.util.ArrayList;

public final class FileType_Enum {
    public static final byte Realtime_Video_Image_Data_APA_AVM = (byte) 0;

    public static final byte Config_File = (byte) 1;

    public static final byte APP_LOG_File = (byte) 2;

    public static final byte System_LOG_File = (byte) 3;

    public static final byte Security_LOG_File = (byte) 4;

    public static final byte Realtime_Video_Image_Data_DMS_OMS = (byte) 5;

    public static final String toString(byte o) {
        if (o == Realtime_Video_Image_Data_APA_AVM) {
            return "Realtime_Video_Image_Data_APA_AVM";
        }
        if (o == Config_File) {
            return "Config_File";
        }
        if (o == APP_LOG_File) {
            return "APP_LOG_File";
        }
        if (o == System_LOG_File) {
            return "System_LOG_File";
        }
        if (o == Security_LOG_File) {
            return "Security_LOG_File";
        }
        if (o == Realtime_Video_Image_Data_DMS_OMS) {
            return "Realtime_Video_Image_Data_DMS_OMS";
        }
        // A value outside 0 to 5, such as 6, falls through to "0x6".
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        // The value 0 cannot be detected by masking, so this name leads every result.
        list.add("Realtime_Video_Image_Data_APA_AVM");
        if ((o & Config_File) == Config_File) {
            list.add("Config_File");
            flipped |= Config_File;
        }
        if ((o & APP_LOG_File) == APP_LOG_File) {
            list.add("APP_LOG_File");
            flipped |= APP_LOG_File;
        }
        if ((o & System_LOG_File) == System_LOG_File) {
            list.add("System_LOG_File");
            flipped |= System_LOG_File;
        }
        if ((o & Security_LOG_File) == Security_LOG_File) {
            list.add("Security_LOG_File");
            flipped |= Security_LOG_File;
        }
        if ((o & Realtime_Video_Image_Data_DMS_OMS) == Realtime_Video_Image_Data_DMS_OMS) {
            list.add("Realtime_Video_Image_Data_DMS_OMS");
            flipped |= Realtime_Video_Image_Data_DMS_OMS;
        }
        // For o = 0x44, only the mask 4 matches, so flipped is 4. The remaining bit 0x40 is
        // appended, giving "Realtime_Video_Image_Data_APA_AVM | Security_LOG_File | 0x40".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
