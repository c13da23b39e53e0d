/*
 * Same layout as FileUploadCheckRes_Struct: EventID string and FileUploadCheckSts_Enum byte.
 */
package vendor.maxus.hardware.mce.file.V1_0;

public final class LogUploadCheckSts_Struct {
    public String EventID = new String();
    public byte CheckSts; // FileUploadCheckSts_Enum
}
