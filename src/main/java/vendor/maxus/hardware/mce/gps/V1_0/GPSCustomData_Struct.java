package vendor.maxus.hardware.mce.gps.V1_0;

public final class GPSCustomData_Struct {
    public byte isFixed; // isFixed_Enum
    public long timestamp; // milliseconds since the epoch
    public double latitude; // degrees
    public double longitude; // degrees
    public float altitude; // metres
    public float speed; // metres per second
    public float bearing; // degrees
    public byte satellites;
}
