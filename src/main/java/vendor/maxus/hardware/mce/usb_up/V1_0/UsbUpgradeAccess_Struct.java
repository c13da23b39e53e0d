/*
 * One public AccessKey, an empty growable ArrayList of boxed bytes, with no logic.
 */
package vendor.maxus.hardware.mce.usb_up.V1_0;

import java.util.ArrayList;

public final class UsbUpgradeAccess_Struct {
    public ArrayList<Byte> AccessKey = new ArrayList<Byte>();
}
