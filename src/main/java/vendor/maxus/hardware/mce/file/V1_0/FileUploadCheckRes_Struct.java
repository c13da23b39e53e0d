/*
 * Public record: EventID string, empty by default, plus a FileUploadCheckSts_Enum CheckSts byte.
 */
package vendor.maxus.hardware.mce.file.V1_0;

public final class FileUploadCheckRes_Struct {
    public String EventID = new String();
    public byte CheckSts; // FileUploadCheckSts_Enum
}
