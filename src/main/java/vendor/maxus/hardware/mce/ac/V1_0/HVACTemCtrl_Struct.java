package vendor.maxus.hardware.mce.ac.V1_0;

public final class HVACTemCtrl_Struct {
    public float HVACDrvTem; // degrees Celsius
    public float HVACPassTem; // degrees Celsius
}
