/*
 * One public PhoneNumber string, starting empty rather than null, with no checks.
 */
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

public final class LaunchCallCtrl_Struct {
    public String PhoneNumber = new String();
}
