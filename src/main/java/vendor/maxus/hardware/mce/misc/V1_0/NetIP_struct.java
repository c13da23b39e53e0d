/*
 * One public IP string, starting empty rather than null, with no format check.
 */
package vendor.maxus.hardware.mce.misc.V1_0;

public final class NetIP_struct {
    public String IP = new String();
}
