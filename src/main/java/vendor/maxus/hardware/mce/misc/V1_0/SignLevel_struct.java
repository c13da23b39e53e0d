package vendor.maxus.hardware.mce.misc.V1_0;

public final class SignLevel_struct {
    public byte Level; // 0 to 5
    public byte NetType;
}
