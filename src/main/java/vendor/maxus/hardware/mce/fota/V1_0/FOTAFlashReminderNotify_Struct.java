/*
 * Public record: NewVersion string and FlashDuration as an int in minutes.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class FOTAFlashReminderNotify_Struct {
    public String NewVersion = new String();
    public int FlashDuration; // minutes
}
