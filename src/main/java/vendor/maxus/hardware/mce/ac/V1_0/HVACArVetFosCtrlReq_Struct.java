/*
 * Single public byte ArVetFosReq carrying an ArVetFosReq_Enum code, unchecked.
 */
package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACArVetFosCtrlReq_Struct {
    public byte ArVetFosReq; // ArVetFosReq_Enum
}
