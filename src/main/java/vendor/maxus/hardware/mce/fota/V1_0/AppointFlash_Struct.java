package vendor.maxus.hardware.mce.fota.V1_0;

public final class AppointFlash_Struct {
    public long AppointTime; // seconds since the epoch
}
