package vendor.maxus.hardware.mce.misc.V1_0;

public final class ApnInfo_struct {
    public byte Apn; // 1 APN1, 2 IMS
    public String ApnName = new String();
    public byte Status; // 1 on, 2 off
}
