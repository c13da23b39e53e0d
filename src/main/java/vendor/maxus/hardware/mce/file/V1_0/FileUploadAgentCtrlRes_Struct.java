/*
 * Public record pairing a short ClientID with a FUSSOAResponse_Enum Response byte.
 */
package vendor.maxus.hardware.mce.file.V1_0;

public final class FileUploadAgentCtrlRes_Struct {
    public short ClientID;
    public byte Response; // FUSSOAResponse_Enum
}
