// Stand-in for the climate service's HIDL listener: the callbacks SoaAcManager overrides.
package vendor.maxus.hardware.mce.ac.V1_0;

import android.os.RemoteException;

public interface IhAirControlServiceListener {
    void onInsdAirPrtclMtrCDCSts(byte status) throws RemoteException;
    void onHVACOnOffSts_Field(HVACOnOffSts_Struct status) throws RemoteException;
    void onHVACComprOnOffSts_Field(byte status) throws RemoteException;
    void onHVACRcctnSts_Field(byte status) throws RemoteException;
    void onHVACAirMdSts_Field(HVACAirMdSts_Struct status) throws RemoteException;
    void onDfstSwSts_Field(DfstSwSts_Struct status) throws RemoteException;
    void onHVACBlwrLvlSts_Field(HVACBlwrLvlSts_Struct status) throws RemoteException;
    void onHVACTemSts_Field(HVACTemSts_Struct status) throws RemoteException;
    void onHVACAutoSts_Field(HVACAutoSts_Struct status) throws RemoteException;
    void onHVACSYNCSts_Field(byte status) throws RemoteException;
    void onBPACQuietSetSts_Field(byte status) throws RemoteException;
    void onHVACAtDefSetSts_Field(byte status) throws RemoteException;
    void onHVACArVetFosSts_Field(HVACArVetFosSts_Struct status) throws RemoteException;
    void onHVACArVetDistribSts_Field(HVACArVetDistribSts_Struct status) throws RemoteException;
    void HVACOnOffCtrlCallBack(byte result) throws RemoteException;
    void HVACComprOnOffCrtlCallBack(byte result) throws RemoteException;
    void HVACRcctnCtrlCallBack(byte result) throws RemoteException;
    void HVACAirMdCtrlCallBack(byte result) throws RemoteException;
    void DfstSwCtrlCallBack(byte result) throws RemoteException;
    void HVACBlwrLvlCtrlCallBack(byte result) throws RemoteException;
    void HVACBlwrLvlUpDownCtrlCallBack(byte result) throws RemoteException;
    void HVACTemCtrlCallBack(byte result) throws RemoteException;
    void HVACAutoCtrlCallBack(byte result) throws RemoteException;
    void HVACSYNCCtrlCallBack(byte result) throws RemoteException;
    void BPACQuietSetCtrlCallBack(byte result) throws RemoteException;
    void HVACAtDefSetCtrlCallBack(byte result) throws RemoteException;
    void HVACArVetFosCtrlCallBack(byte result) throws RemoteException;
    void HVACArVetDistribCtrlCallBack(byte result) throws RemoteException;

    /**
     * This stub's Stub is an empty abstract class and is not a binder. A generated HIDL Stub
     * extends HwBinder and implements the IBase methods such as ping and interfaceChain, so its
     * instances can be handed to a service in another process.
     */
    abstract class Stub implements IhAirControlServiceListener {
    }
}
