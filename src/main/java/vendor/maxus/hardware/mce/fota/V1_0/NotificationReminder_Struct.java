/*
 * Public record: an untyped ReminderType byte and Content string, empty by default.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

public final class NotificationReminder_Struct {
    public byte ReminderType;
    public String Content = new String();
}
