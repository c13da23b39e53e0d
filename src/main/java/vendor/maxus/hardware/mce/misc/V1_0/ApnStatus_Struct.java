package vendor.maxus.hardware.mce.misc.V1_0;

public final class ApnStatus_Struct {
    public byte Apn; // 1 APN1, 2 IMS
    public byte Status; // 1 on, 2 off
}
