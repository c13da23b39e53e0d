/*
 * Three public strings, LTEcompilationTime, LTEhardwareVersion and LTEsoftwareVersion, each
 * starting empty.
 */
package vendor.maxus.hardware.mce.misc.V1_0;

public final class LteVersion_struct {
    public String LTEcompilationTime = new String();
    public String LTEhardwareVersion = new String();
    public String LTEsoftwareVersion = new String();
}
