/*
 * Single public byte ArVetFos, coded with ArVetFosReq_Enum values per its comment.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACArVetFosSts_Struct {
    public byte ArVetFos; // ArVetFosReq_Enum
}
