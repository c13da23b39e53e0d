/*
 * Public record pairing an EventID string, empty by default, with a FileType_Enum byte.
 */
package vendor.maxus.hardware.mce.file.V1_0;

public final class FileCloudUploadReqNotify_Struct {
    public String EventID = new String();
    public byte FileType; // FileType_Enum
}
