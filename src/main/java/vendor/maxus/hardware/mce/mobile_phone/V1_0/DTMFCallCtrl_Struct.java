/*
 * Public record: int CallID and a DTMF string, empty by default and not validated here.
 */
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

public final class DTMFCallCtrl_Struct {
    public int CallID;
    public String DTMF = new String(); // digits 0-9, * and #
}
