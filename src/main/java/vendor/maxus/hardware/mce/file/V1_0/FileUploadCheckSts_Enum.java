/*
 * Defines the one-byte status codes for upload checks, in two ranges. Codes 0 and 1 say whether a
 * requested file exists for a file upload, and codes 16 to 22 report the state of a video or image
 * upload. toString names a byte only when it equals one constant and otherwise prints it as
 * unsigned hex. dumpBitfield instead tests each nonzero constant as a mask. Because codes 16 to 22
 * all share bit 16 and overlap in their low bits, a single byte in that range can match several
 * names.
 */
package vendor.maxus.hardware.mce.file.V1_0;

import java.util.ArrayList;

public final class FileUploadCheckSts_Enum {
    public static final byte Request_File_Exist_For_File_Upload = (byte) 0;

    public static final byte Request_File_Not_Exist_For_File_Upload = (byte) 1;

    /**
     * 16 is 0x10. The codes from 17 to 22 are 0x11 to 0x16, and each has this bit set, so testing
     * them as masks gives overlapping results.
     */
    public static final byte Normal_Work_For_Video_Image_Upload = (byte) 16;

    public static final byte System_Power_Mode_abnormal_For_Video_Image_Upload = (byte) 17;

    public static final byte Vehicle_Arm_Status_disable_For_Video_Image_Upload = (byte) 18;

    public static final byte Low_Voltage_For_Video_Image_Upload = (byte) 19;

    public static final byte Time_out_For_Video_Image_Upload = (byte) 20;

    public static final byte Transmit_Video_image_Failed_For_Video_Image_Upload = (byte) 21;

    public static final byte AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload = (byte) 22;

    /**
     * The match is exact: 17 returns System_Power_Mode_abnormal_For_Video_Image_Upload, while 23,
     * which is no constant, returns "0x17".
     */
    public static final String toString(byte o) {
        if (o == Request_File_Exist_For_File_Upload) {
            return "Request_File_Exist_For_File_Upload";
        }
        if (o == Request_File_Not_Exist_For_File_Upload) {
            return "Request_File_Not_Exist_For_File_Upload";
        }
        if (o == Normal_Work_For_Video_Image_Upload) {
            return "Normal_Work_For_Video_Image_Upload";
        }
        if (o == System_Power_Mode_abnormal_For_Video_Image_Upload) {
            return "System_Power_Mode_abnormal_For_Video_Image_Upload";
        }
        if (o == Vehicle_Arm_Status_disable_For_Video_Image_Upload) {
            return "Vehicle_Arm_Status_disable_For_Video_Image_Upload";
        }
        if (o == Low_Voltage_For_Video_Image_Upload) {
            return "Low_Voltage_For_Video_Image_Upload";
        }
        if (o == Time_out_For_Video_Image_Upload) {
            return "Time_out_For_Video_Image_Upload";
        }
        if (o == Transmit_Video_image_Failed_For_Video_Image_Upload) {
            return "Transmit_Video_image_Failed_For_Video_Image_Upload";
        }
        if (o == AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload) {
            return "AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload";
        }
        return "0x" + Integer.toHexString(Byte.toUnsignedInt(o));
    }

    public static final String dumpBitfield(byte o) {
        ArrayList<String> list = new ArrayList<>();
        byte flipped = 0;
        // Code 0 has no bits to mask, so its name is added first for every input, including values
        // that match nothing else.
        list.add("Request_File_Exist_For_File_Upload");
        if ((o & Request_File_Not_Exist_For_File_Upload) == Request_File_Not_Exist_For_File_Upload) {
            list.add("Request_File_Not_Exist_For_File_Upload");
            flipped |= Request_File_Not_Exist_For_File_Upload;
        }
        // For o = 17, the masks 1, 16 and 17 match, and 18 to 22 each need a bit that 17 lacks.
        // The result lists four names starting with Request_File_Exist_For_File_Upload, and
        // flipped ends as 17.
        if ((o & Normal_Work_For_Video_Image_Upload) == Normal_Work_For_Video_Image_Upload) {
            list.add("Normal_Work_For_Video_Image_Upload");
            flipped |= Normal_Work_For_Video_Image_Upload;
        }
        if ((o & System_Power_Mode_abnormal_For_Video_Image_Upload) == System_Power_Mode_abnormal_For_Video_Image_Upload) {
            list.add("System_Power_Mode_abnormal_For_Video_Image_Upload");
            flipped |= System_Power_Mode_abnormal_For_Video_Image_Upload;
        }
        if ((o & Vehicle_Arm_Status_disable_For_Video_Image_Upload) == Vehicle_Arm_Status_disable_For_Video_Image_Upload) {
            list.add("Vehicle_Arm_Status_disable_For_Video_Image_Upload");
            flipped |= Vehicle_Arm_Status_disable_For_Video_Image_Upload;
        }
        if ((o & Low_Voltage_For_Video_Image_Upload) == Low_Voltage_For_Video_Image_Upload) {
            list.add("Low_Voltage_For_Video_Image_Upload");
            flipped |= Low_Voltage_For_Video_Image_Upload;
        }
        if ((o & Time_out_For_Video_Image_Upload) == Time_out_For_Video_Image_Upload) {
            list.add("Time_out_For_Video_Image_Upload");
            flipped |= Time_out_For_Video_Image_Upload;
        }
        if ((o & Transmit_Video_image_Failed_For_Video_Image_Upload) == Transmit_Video_image_Failed_For_Video_Image_Upload) {
            list.add("Transmit_Video_image_Failed_For_Video_Image_Upload");
            flipped |= Transmit_Video_image_Failed_For_Video_Image_Upload;
        }
        // 22 is 0x16, bits 16, 4 and 2. It matches only when all three are set, so o = 17 fails
        // here.
        if ((o & AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload) == AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload) {
            list.add("AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload");
            flipped |= AVM_APA_DMS_OMS_Failed_For_Video_Image_Upload;
        }
        // Bits outside every matched mask are shown in hex. o = 32 matches no constant, so flipped
        // stays 0 and the result ends in "0x20".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(Byte.toUnsignedInt((byte) (o & (~flipped)))));
        }
        return String.join(" | ", list);
    }
}
