package vendor.maxus.hardware.mce.misc.V1_0;

public final class ApnStatus_Struct {
    public byte ApnIndex;
    public String ApnName = new String();
    public byte Enable; // 1 to use the APN
}
