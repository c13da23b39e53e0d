/*
 * Maps the three call-method integer codes to their names. toString names a single code, and
 * dumpBitfield splits a value into the codes whose bits it contains; both print unrecognised bits
 * in hex.
 */
package vendor.maxus.hardware.mce.pki.V1_0;

import java.util.ArrayList;

public final class CallMethod {
  public static final int Null = 0;
  public static final int VerifySignCtrlAsync = 1;
  public static final int Event = 2;
  public static final String toString(int o)
  {
    if (o == Null) {
      return "Null";
    }
    if (o == VerifySignCtrlAsync) {
      return "VerifySignCtrlAsync";
    }
    if (o == Event) {
      return "Event";
    }
    return "0x" + Integer.toHexString(o);
  }

  public static final String dumpBitfield(int o) {
    ArrayList<String> list = new ArrayList<>();
    int flipped = 0;
    list.add("Null"); // Null == 0
    if ((o & VerifySignCtrlAsync) == VerifySignCtrlAsync) {
      list.add("VerifySignCtrlAsync");
      flipped |= VerifySignCtrlAsync;
    }
    if ((o & Event) == Event) {
      list.add("Event");
      flipped |= Event;
    }
    // Bits not covered by a named code are shown as one hex term, so 4 gives "Null | 0x4".
    if (o != flipped) {
      list.add("0x" + Integer.toHexString(o & (~flipped)));
    }
    return String.join(" | ", list);
  }

};
