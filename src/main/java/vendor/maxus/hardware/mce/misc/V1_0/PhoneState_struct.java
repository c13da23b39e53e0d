package vendor.maxus.hardware.mce.misc.V1_0;

public final class PhoneState_struct {
    public byte CallState;
    public String Number = new String();
}
