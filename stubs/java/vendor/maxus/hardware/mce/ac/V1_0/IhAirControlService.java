// Stand-in for the climate service's HIDL interface: only the members SoaAcManager calls.
package vendor.maxus.hardware.mce.ac.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhAirControlService {
    /**
     * The retry argument is ignored in this stub, which returns whatever HidlServiceStandIn.lookup
     * gives. A generated HIDL getService with retry set waits until the service registers with the
     * hardware service manager, and it throws NoSuchElementException when the service is not
     * found.
     */
    static IhAirControlService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhAirControlService.class);
    }

    HVACOnOffSts_Struct HVACOnOffSts_Field() throws RemoteException;
    void HVACOnOffSts_FieldAsync() throws RemoteException;
    byte HVACComprOnOffSts_Field() throws RemoteException;
    void HVACComprOnOffSts_FieldAsync() throws RemoteException;
    byte HVACRcctnSts_Field() throws RemoteException;
    void HVACRcctnSts_FieldAsync() throws RemoteException;
    HVACAirMdSts_Struct HVACAirMdSts_Field() throws RemoteException;
    void HVACAirMdSts_FieldAsync() throws RemoteException;
    DfstSwSts_Struct DfstSwSts_Field() throws RemoteException;
    void DfstSwSts_FieldAsync() throws RemoteException;
    HVACBlwrLvlSts_Struct HVACBlwrLvlSts_Field() throws RemoteException;
    void HVACBlwrLvlSts_FieldAsync() throws RemoteException;
    HVACTemSts_Struct HVACTemSts_Field() throws RemoteException;
    void HVACTemSts_FieldAsync() throws RemoteException;
    HVACAutoSts_Struct HVACAutoSts_Field() throws RemoteException;
    void HVACAutoSts_FieldAsync() throws RemoteException;
    byte HVACSYNCSts_Field() throws RemoteException;
    void HVACSYNCSts_FieldAsync() throws RemoteException;
    byte BPACQuietSetSts_Field() throws RemoteException;
    void BPACQuietSetSts_FieldAsync() throws RemoteException;
    byte HVACAtDefSetSts_Field() throws RemoteException;
    void HVACAtDefSetSts_FieldAsync() throws RemoteException;
    HVACArVetFosSts_Struct HVACArVetFosSts_Field() throws RemoteException;
    void HVACArVetFosSts_FieldAsync() throws RemoteException;
    HVACArVetDistribSts_Struct HVACArVetDistribSts_Field() throws RemoteException;
    void HVACArVetDistribSts_FieldAsync() throws RemoteException;
    byte HVACOnOffCtrl(HVACOnOffCtrl_Struct req) throws RemoteException;
    void HVACOnOffCtrlAsync(HVACOnOffCtrl_Struct req) throws RemoteException;
    byte HVACComprOnOffCrtl(byte req) throws RemoteException;
    void HVACComprOnOffCrtlAsync(byte req) throws RemoteException;
    byte HVACRcctnCtrl(byte req) throws RemoteException;
    void HVACRcctnCtrlAsync(byte req) throws RemoteException;
    byte HVACAirMdCtrl(HVACAirMdCtrl_Struct req) throws RemoteException;
    void HVACAirMdCtrlAsync(HVACAirMdCtrl_Struct req) throws RemoteException;
    byte DfstSwCtrl(DfstSwCtrl_Struct req) throws RemoteException;
    void DfstSwCtrlAsync(DfstSwCtrl_Struct req) throws RemoteException;
    byte HVACBlwrLvlCtrl(HVACBlwrLvlCtrl_Struct req) throws RemoteException;
    void HVACBlwrLvlCtrlAsync(HVACBlwrLvlCtrl_Struct req) throws RemoteException;
    byte HVACBlwrLvlUpDownCtrl(HVACBlwrLvlUpDownCtrl_Struct req) throws RemoteException;
    void HVACBlwrLvlUpDownCtrlAsync(HVACBlwrLvlUpDownCtrl_Struct req) throws RemoteException;
    byte HVACTemCtrl(HVACTemCtrl_Struct req) throws RemoteException;
    void HVACTemCtrlAsync(HVACTemCtrl_Struct req) throws RemoteException;
    byte HVACAutoCtrl(HVACAutoCtrl_Struct req) throws RemoteException;
    void HVACAutoCtrlAsync(HVACAutoCtrl_Struct req) throws RemoteException;
    byte HVACSYNCCtrl(byte req) throws RemoteException;
    void HVACSYNCCtrlAsync(byte req) throws RemoteException;
    byte BPACQuietSetCtrl(byte req) throws RemoteException;
    void BPACQuietSetCtrlAsync(byte req) throws RemoteException;
    byte HVACAtDefSetCtrl(byte req) throws RemoteException;
    void HVACAtDefSetCtrlAsync(byte req) throws RemoteException;
    byte HVACArVetFosCtrl(HVACArVetFosCtrlReq_Struct req) throws RemoteException;
    void HVACArVetFosCtrlAsync(HVACArVetFosCtrlReq_Struct req) throws RemoteException;
    byte HVACArVetDistribCtrl(HVACArVetDistribCtrlReq_Struct req) throws RemoteException;
    void HVACArVetDistribCtrlAsync(HVACArVetDistribCtrlReq_Struct req) throws RemoteException;
    void BPACQuietSetCallInCtrl(byte req) throws RemoteException;
    void setenv(IhAirControlServiceListener listener) throws RemoteException;
    void listen(int eventname) throws RemoteException;
    void unlisten(int eventname) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;
}
