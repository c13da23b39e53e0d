package vendor.maxus.hardware.mce.misc.V1_0;

public final class SignLevel_struct {
    public byte[] SignLevel = new byte[5]; // signal level per network, up to 5, in steps of 1 dBm
}
