package vendor.maxus.hardware.mce.im.V1_0;

public final class InertialNaviData_Struct {
    public long timestamp; // milliseconds since the epoch
    public double latitude; // degrees
    public double longitude; // degrees
    public float heading; // degrees
    public float speed; // metres per second
}
