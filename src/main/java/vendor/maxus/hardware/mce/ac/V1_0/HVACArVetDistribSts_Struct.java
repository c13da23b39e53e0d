/*
 * Single public byte ArVetDistrib, coded with ArVetDistribReq_Enum values per its comment.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACArVetDistribSts_Struct {
    public byte ArVetDistrib; // ArVetDistribReq_Enum
}
