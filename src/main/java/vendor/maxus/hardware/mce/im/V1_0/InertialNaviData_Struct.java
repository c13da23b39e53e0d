/*
 * One status byte and two byte arrays, InertialNaviDrEstimate and InertialNaviDrRawData, each
 * preallocated to 28 bytes.
 */
package vendor.maxus.hardware.mce.im.V1_0;

public final class InertialNaviData_Struct {
    public byte InertialNaviComYes; // 00 success, 01 failure
    public byte[] InertialNaviDrEstimate = new byte[28];
    public byte[] InertialNaviDrRawData = new byte[28];
}
