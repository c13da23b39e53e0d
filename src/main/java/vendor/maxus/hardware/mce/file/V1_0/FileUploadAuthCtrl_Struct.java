/*
 * Public record: short ClientID, FileType_Enum byte, and EventID, empty by default.
 */
package vendor.maxus.hardware.mce.file.V1_0;

public final class FileUploadAuthCtrl_Struct {
    public short ClientID;
    public byte FileType; // FileType_Enum
    public String EventID = new String();
}
