package vendor.maxus.hardware.mce.misc.V1_0;

public final class LteInitInfo_struct {
    public String SN = new String();
    public String VIN = new String();
    public String ICCID = new String();
}
