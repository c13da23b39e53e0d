package vendor.maxus.hardware.mce.misc.V1_0;

public final class ActivationConfig_struct {
    public byte LTEstate; // 1 on, 2 off
    public byte GPSstate; // 1 on, 2 off
    public byte APNstate; // 1 on, 2 off
    public byte FlyStat; // 1 GNSS only, 2 LTE only, 3 LTE and GNSS
}
