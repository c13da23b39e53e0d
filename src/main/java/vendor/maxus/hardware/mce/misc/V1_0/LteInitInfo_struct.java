package vendor.maxus.hardware.mce.misc.V1_0;

public final class LteInitInfo_struct {
    public String VIN = new String();
    public String IMSI = new String();
    public String IMEI = new String();
    public String ICCID = new String();
    public byte CallResult; // 1 emergency call succeeded, 0 failed
    public byte ServiceCallResult; // 1 service call succeeded, 0 failed
}
