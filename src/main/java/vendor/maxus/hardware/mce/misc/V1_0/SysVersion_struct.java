/*
 * One public Version string, starting empty rather than null, with no logic.
 */
package vendor.maxus.hardware.mce.misc.V1_0;

public final class SysVersion_struct {
    public String Version = new String();
}
