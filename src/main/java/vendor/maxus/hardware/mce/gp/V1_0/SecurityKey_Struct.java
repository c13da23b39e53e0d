/*
 * Public record: CryptoType_Enum byte and Key, an empty growable list of boxed bytes.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

import java.util.ArrayList;

public final class SecurityKey_Struct {
    public byte CryptoType; // CryptoType_Enum
    public ArrayList<Byte> Key = new ArrayList<Byte>();
}
