/*
 * Single public byte ArVetDistribReq carrying an ArVetDistribReq_Enum code, unchecked.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACArVetDistribCtrlReq_Struct {
    public byte ArVetDistribReq; // ArVetDistribReq_Enum
}
