package vendor.maxus.hardware.mce.misc.V1_0;

public final class LteVersion_struct {
    public String SWVersion = new String();
    public String HWVersion = new String();
}
