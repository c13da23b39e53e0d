package vendor.maxus.hardware.mce.fota.V1_0;

public final class NeedBackupFile_Struct {
    public String EcuName = new String();
    public byte NeedBackup; // 1 when the ECU needs a backup file
}
