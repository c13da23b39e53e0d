/*
 * Public record: Response_Enum byte and Token, an empty growable list of boxed bytes.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class AVNLoginCtrlRes_Struct {
    public byte Response; // Response_Enum
    public ArrayList<Byte> Token = new ArrayList<Byte>();
}
