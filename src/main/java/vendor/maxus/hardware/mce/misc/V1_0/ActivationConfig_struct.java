package vendor.maxus.hardware.mce.misc.V1_0;

public final class ActivationConfig_struct {
    public byte ActiveStatus; // 1 when the T-box is activated
    public String SN = new String();
    public String VIN = new String();
}
