package vendor.maxus.hardware.dmsservice.V1_0;

public final class DMSResult {
    public int action; // DMSAction
    public int status; // the action's status or level, e.g. SmokingStatus, DistractionLevel
    public long timestamp; // milliseconds since the epoch
}
