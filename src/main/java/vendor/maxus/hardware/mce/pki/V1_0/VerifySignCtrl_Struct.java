/*
 * Two public byte lists, Data and Signature, each an empty ArrayList of boxed bytes.
 */
package vendor.maxus.hardware.mce.pki.V1_0;

import java.util.ArrayList;

public final class VerifySignCtrl_Struct {
    public ArrayList<Byte> Data = new ArrayList<Byte>();
    public ArrayList<Byte> Signature = new ArrayList<Byte>();
}
