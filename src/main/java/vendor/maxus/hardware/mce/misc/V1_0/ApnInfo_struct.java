package vendor.maxus.hardware.mce.misc.V1_0;

public final class ApnInfo_struct {
    public byte ApnIndex;
    public String ApnName = new String();
    public byte Connected; // 1 when connected
}
