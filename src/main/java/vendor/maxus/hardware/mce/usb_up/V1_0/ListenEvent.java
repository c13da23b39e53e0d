/*
 * Names the listen-event codes. toString returns the name of an exact match or the value in hex,
 * and dumpBitfield lists each code whose bits are all set in the value, always starting with Null.
 */
package vendor.maxus.hardware.mce.usb_up.V1_0;

import java.util.ArrayList;

public final class ListenEvent {
    public static final int Null = 0;
    public static final int UsbDownUploadProgessEvent = 1;
    public static final int UsbSftpStatusEvent = 2;
    public static final int UsbUpgradeStateEvent = 3;
    public static final int UsbUpgradeProgressEvent = 4;

    public static final String toString(int o) {
        if (o == Null) {
            return "Null";
        }
        if (o == UsbDownUploadProgessEvent) {
            return "UsbDownUploadProgessEvent";
        }
        if (o == UsbSftpStatusEvent) {
            return "UsbSftpStatusEvent";
        }
        if (o == UsbUpgradeStateEvent) {
            return "UsbUpgradeStateEvent";
        }
        if (o == UsbUpgradeProgressEvent) {
            return "UsbUpgradeProgressEvent";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        list.add("Null"); // Null == 0
        if ((o & UsbDownUploadProgessEvent) == UsbDownUploadProgessEvent) {
            list.add("UsbDownUploadProgessEvent");
            flipped |= UsbDownUploadProgessEvent;
        }
        if ((o & UsbSftpStatusEvent) == UsbSftpStatusEvent) {
            list.add("UsbSftpStatusEvent");
            flipped |= UsbSftpStatusEvent;
        }
        // Because 3 is the union of bits 1 and 2, any value holding both also matches here, so 3
        // yields "Null | UsbDownUploadProgessEvent | UsbSftpStatusEvent | UsbUpgradeStateEvent".
        if ((o & UsbUpgradeStateEvent) == UsbUpgradeStateEvent) {
            list.add("UsbUpgradeStateEvent");
            flipped |= UsbUpgradeStateEvent;
        }
        if ((o & UsbUpgradeProgressEvent) == UsbUpgradeProgressEvent) {
            list.add("UsbUpgradeProgressEvent");
            flipped |= UsbUpgradeProgressEvent;
        }
        // flipped holds only the bits of matched codes, so any leftover bits are appended once in
        // hex; 8 matches nothing and gives "Null | 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString(o & (~flipped)));
        }
        return String.join(" | ", list);
    }
}
