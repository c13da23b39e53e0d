package vendor.maxus.hardware.mce.misc.V1_0;

public final class PhoneState_struct {
    public byte PhoneState1; // 1 idle ... 12 bluetooth in call
    public byte PhoneState; // 1 idle ... 12 bluetooth in call
}
