/*
 * Public record: short ClientID, FUSSOACtrlResult_Enum byte CtrResult, and FileName, empty by
 * default.
 */
package vendor.maxus.hardware.mce.file.V1_0;

public final class FileUploadAgentSts_Struct {
    public short ClientID;
    public byte CtrResult; // FUSSOACtrlResult_Enum
    public String FileName = new String();
}
