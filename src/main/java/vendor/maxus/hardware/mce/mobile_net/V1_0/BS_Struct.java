/*
 * Public record: short MCC and MNC, int LAC and CellID, and a Signal byte.
 */
package vendor.maxus.hardware.mce.mobile_net.V1_0;

public final class BS_Struct {
    public short MCC;
    public short MNC;
    public int LAC;
    public int CellID;
    public byte Signal;
}
