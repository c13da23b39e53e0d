// Stand-in for the head unit's climate service: keeps the climate state, answers each control from
// it and reports results and the status events the listener listens to.
package standin;

import vendor.maxus.hardware.mce.ac.V1_0.ArVetDistribReq_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.ArVetFosReq_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.BPACQuietSetCallInCtrl_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.BPACQuietSetCtrl_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.DfstSwCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.DfstSwSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.DfstSw_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAirMdCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAirMdSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAirMd_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetDistribCtrlReq_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetDistribSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetFosCtrlReq_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACArVetFosSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAtDefSet_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAutoCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAutoSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACAuto_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlSts_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlUpDownCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlupdown_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACComprOnOff_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOff_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACRcctnSts_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACRearAirMd_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACSYNC_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.IhAirControlService;
import vendor.maxus.hardware.mce.ac.V1_0.IhAirControlServiceListener;
import vendor.maxus.hardware.mce.ac.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.ac.V1_0.Response_Enum;

public class AirControlServiceStandIn extends HidlServiceStandIn<IhAirControlServiceListener> implements IhAirControlService {
    private static final float MIN_TEMPERATURE = 16f;
    private static final float MAX_TEMPERATURE = 32f;

    private byte mOnOff = HVACOnOff_Enum.Off;
    private byte mCompr = HVACComprOnOff_Enum.Off;
    private byte mRcctn = HVACRcctnSts_Enum.ExteriorCirculation;
    private byte mAirMd = HVACAirMd_Enum.Face;
    private byte mRearAirMd = HVACRearAirMd_Enum.Face;
    private byte mFrontDfst = DfstSw_Enum.Off;
    private byte mRearDfst = DfstSw_Enum.Off;
    private byte mBlwrLvl = HVACBlwrLvlSts_Enum.BlwrLvl_0;
    private float mDrvTem = 22f;
    private float mPassTem = 22f;
    private byte mAuto = HVACAuto_Enum.Off;
    private byte mSync = HVACSYNC_Enum.Off;
    private byte mQuietSet = BPACQuietSetCtrl_Enum.RequestClose;
    private byte mAtDefSet = HVACAtDefSet_Enum.Off;
    private byte mArVetFos = ArVetFosReq_Enum.Off;
    private byte mArVetDistrib = ArVetDistribReq_Enum.Off;
    private byte mCallState = BPACQuietSetCallInCtrl_Enum.NoCall;

    public static AirControlServiceStandIn start() {
        AirControlServiceStandIn service = new AirControlServiceStandIn();
        register(IhAirControlService.class, service);
        return service;
    }

    /** The inside-air particle monitor reports an InsdAirPrtclMtrCDCSts_Enum status. */
    public void particleMonitorStatus(byte status) {
        changed(ListenEvent.InsdAirPrtclMtrCDCSts, l -> l.onInsdAirPrtclMtrCDCSts(status));
    }

    /** The phone call state the app last told, a BPACQuietSetCallInCtrl_Enum value. */
    public byte callState() {
        return mCallState;
    }

    private static boolean isOnOff(byte req) {
        return req == HVACOnOff_Enum.On || req == HVACOnOff_Enum.Off;
    }

    private byte accept(int eventname, Event<IhAirControlServiceListener> status) {
        changed(eventname, status);
        return Response_Enum.Accepted;
    }

    private boolean isOn() {
        return mOnOff == HVACOnOff_Enum.On;
    }

    @Override
    public HVACOnOffSts_Struct HVACOnOffSts_Field() {
        HVACOnOffSts_Struct status = new HVACOnOffSts_Struct();
        status.HVACOnOff = mOnOff;
        return status;
    }

    @Override
    public void HVACOnOffSts_FieldAsync() {
        send(l -> l.onHVACOnOffSts_Field(HVACOnOffSts_Field()));
    }

    @Override
    public byte HVACComprOnOffSts_Field() {
        return mCompr;
    }

    @Override
    public void HVACComprOnOffSts_FieldAsync() {
        send(l -> l.onHVACComprOnOffSts_Field(mCompr));
    }

    @Override
    public byte HVACRcctnSts_Field() {
        return mRcctn;
    }

    @Override
    public void HVACRcctnSts_FieldAsync() {
        send(l -> l.onHVACRcctnSts_Field(mRcctn));
    }

    @Override
    public HVACAirMdSts_Struct HVACAirMdSts_Field() {
        HVACAirMdSts_Struct status = new HVACAirMdSts_Struct();
        status.HVACAirMd = mAirMd;
        status.HVACRearAirMd = mRearAirMd;
        return status;
    }

    @Override
    public void HVACAirMdSts_FieldAsync() {
        send(l -> l.onHVACAirMdSts_Field(HVACAirMdSts_Field()));
    }

    @Override
    public DfstSwSts_Struct DfstSwSts_Field() {
        DfstSwSts_Struct status = new DfstSwSts_Struct();
        status.FrontDfstSw = mFrontDfst;
        status.RearDfstSw = mRearDfst;
        return status;
    }

    @Override
    public void DfstSwSts_FieldAsync() {
        send(l -> l.onDfstSwSts_Field(DfstSwSts_Field()));
    }

    @Override
    public HVACBlwrLvlSts_Struct HVACBlwrLvlSts_Field() {
        HVACBlwrLvlSts_Struct status = new HVACBlwrLvlSts_Struct();
        status.HVACBlwrLvl = mBlwrLvl;
        return status;
    }

    @Override
    public void HVACBlwrLvlSts_FieldAsync() {
        send(l -> l.onHVACBlwrLvlSts_Field(HVACBlwrLvlSts_Field()));
    }

    @Override
    public HVACTemSts_Struct HVACTemSts_Field() {
        HVACTemSts_Struct status = new HVACTemSts_Struct();
        status.HVACDrvTem = mDrvTem;
        status.HVACPassTem = mPassTem;
        return status;
    }

    @Override
    public void HVACTemSts_FieldAsync() {
        send(l -> l.onHVACTemSts_Field(HVACTemSts_Field()));
    }

    @Override
    public HVACAutoSts_Struct HVACAutoSts_Field() {
        HVACAutoSts_Struct status = new HVACAutoSts_Struct();
        status.HVACAuto = mAuto;
        return status;
    }

    @Override
    public void HVACAutoSts_FieldAsync() {
        send(l -> l.onHVACAutoSts_Field(HVACAutoSts_Field()));
    }

    @Override
    public byte HVACSYNCSts_Field() {
        return mSync;
    }

    @Override
    public void HVACSYNCSts_FieldAsync() {
        send(l -> l.onHVACSYNCSts_Field(mSync));
    }

    @Override
    public byte BPACQuietSetSts_Field() {
        return mQuietSet;
    }

    @Override
    public void BPACQuietSetSts_FieldAsync() {
        send(l -> l.onBPACQuietSetSts_Field(mQuietSet));
    }

    @Override
    public byte HVACAtDefSetSts_Field() {
        return mAtDefSet;
    }

    @Override
    public void HVACAtDefSetSts_FieldAsync() {
        send(l -> l.onHVACAtDefSetSts_Field(mAtDefSet));
    }

    @Override
    public HVACArVetFosSts_Struct HVACArVetFosSts_Field() {
        HVACArVetFosSts_Struct status = new HVACArVetFosSts_Struct();
        status.ArVetFos = mArVetFos;
        return status;
    }

    @Override
    public void HVACArVetFosSts_FieldAsync() {
        send(l -> l.onHVACArVetFosSts_Field(HVACArVetFosSts_Field()));
    }

    @Override
    public HVACArVetDistribSts_Struct HVACArVetDistribSts_Field() {
        HVACArVetDistribSts_Struct status = new HVACArVetDistribSts_Struct();
        status.ArVetDistrib = mArVetDistrib;
        return status;
    }

    @Override
    public void HVACArVetDistribSts_FieldAsync() {
        send(l -> l.onHVACArVetDistribSts_Field(HVACArVetDistribSts_Field()));
    }

    @Override
    public byte HVACOnOffCtrl(HVACOnOffCtrl_Struct req) {
        if (!isOnOff(req.HVACOnOff)) {
            return Response_Enum.Rejected;
        }
        mOnOff = req.HVACOnOff;
        return accept(ListenEvent.HVACOnOffSts_Field, l -> l.onHVACOnOffSts_Field(HVACOnOffSts_Field()));
    }

    @Override
    public void HVACOnOffCtrlAsync(HVACOnOffCtrl_Struct req) {
        byte result = HVACOnOffCtrl(req);
        send(l -> l.HVACOnOffCtrlCallBack(result));
    }

    @Override
    public byte HVACComprOnOffCrtl(byte req) {
        if (!isOnOff(req)) {
            return Response_Enum.Rejected;
        }
        if (!isOn()) {
            return Response_Enum.PreconditionsNotMet;
        }
        mCompr = req;
        return accept(ListenEvent.HVACComprOnOffSts_Field, l -> l.onHVACComprOnOffSts_Field(mCompr));
    }

    @Override
    public void HVACComprOnOffCrtlAsync(byte req) {
        byte result = HVACComprOnOffCrtl(req);
        send(l -> l.HVACComprOnOffCrtlCallBack(result));
    }

    @Override
    public byte HVACRcctnCtrl(byte req) {
        if (!isOnOff(req)) {
            return Response_Enum.Rejected;
        }
        // request codes run one above the status codes: InteriorCirculation is 1 here, 0 there
        mRcctn = (byte) (req - 1);
        return accept(ListenEvent.HVACRcctnSts_Field, l -> l.onHVACRcctnSts_Field(mRcctn));
    }

    @Override
    public void HVACRcctnCtrlAsync(byte req) {
        byte result = HVACRcctnCtrl(req);
        send(l -> l.HVACRcctnCtrlCallBack(result));
    }

    @Override
    public byte HVACAirMdCtrl(HVACAirMdCtrl_Struct req) {
        if (req.HVACAirMd < HVACAirMd_Enum.Face || req.HVACAirMd > HVACAirMd_Enum.autoairdistributemode
                || req.HVACRearAirMd < HVACRearAirMd_Enum.Default
                || req.HVACRearAirMd > HVACRearAirMd_Enum.auto_air_distribute_mode) {
            return Response_Enum.Rejected;
        }
        if (!isOn()) {
            return Response_Enum.PreconditionsNotMet;
        }
        mAirMd = req.HVACAirMd;
        if (req.HVACRearAirMd != HVACRearAirMd_Enum.Default) {
            mRearAirMd = req.HVACRearAirMd;
        }
        return accept(ListenEvent.HVACAirMdSts_Field, l -> l.onHVACAirMdSts_Field(HVACAirMdSts_Field()));
    }

    @Override
    public void HVACAirMdCtrlAsync(HVACAirMdCtrl_Struct req) {
        byte result = HVACAirMdCtrl(req);
        send(l -> l.HVACAirMdCtrlCallBack(result));
    }

    @Override
    public byte DfstSwCtrl(DfstSwCtrl_Struct req) {
        if ((req.FrontDfstSw != DfstSw_Enum.Norequest && !isOnOff(req.FrontDfstSw))
                || (req.RearDfstSw != DfstSw_Enum.Norequest && !isOnOff(req.RearDfstSw))) {
            return Response_Enum.Rejected;
        }
        if (req.FrontDfstSw != DfstSw_Enum.Norequest) {
            mFrontDfst = req.FrontDfstSw;
        }
        if (req.RearDfstSw != DfstSw_Enum.Norequest) {
            mRearDfst = req.RearDfstSw;
        }
        return accept(ListenEvent.DfstSwSts_Field, l -> l.onDfstSwSts_Field(DfstSwSts_Field()));
    }

    @Override
    public void DfstSwCtrlAsync(DfstSwCtrl_Struct req) {
        byte result = DfstSwCtrl(req);
        send(l -> l.DfstSwCtrlCallBack(result));
    }

    private byte setBlowerLevel(int level) {
        if (!isOn()) {
            return Response_Enum.PreconditionsNotMet;
        }
        mBlwrLvl = (byte) level;
        return accept(ListenEvent.HVACBlwrLvlSts_Field, l -> l.onHVACBlwrLvlSts_Field(HVACBlwrLvlSts_Field()));
    }

    @Override
    public byte HVACBlwrLvlCtrl(HVACBlwrLvlCtrl_Struct req) {
        if (req.HVACBlwrLvl < HVACBlwrLvlSts_Enum.BlwrLvl_0 || req.HVACBlwrLvl > HVACBlwrLvlSts_Enum.auto_blower_level) {
            return Response_Enum.Rejected;
        }
        return setBlowerLevel(req.HVACBlwrLvl);
    }

    @Override
    public void HVACBlwrLvlCtrlAsync(HVACBlwrLvlCtrl_Struct req) {
        byte result = HVACBlwrLvlCtrl(req);
        send(l -> l.HVACBlwrLvlCtrlCallBack(result));
    }

    @Override
    public byte HVACBlwrLvlUpDownCtrl(HVACBlwrLvlUpDownCtrl_Struct req) {
        int level = mBlwrLvl == HVACBlwrLvlSts_Enum.auto_blower_level ? HVACBlwrLvlSts_Enum.BlwrLvl_4 : mBlwrLvl;
        if (req.HVACBlwrLvlupdown == HVACBlwrLvlupdown_Enum.Up) {
            return setBlowerLevel(Math.min(level + 1, HVACBlwrLvlSts_Enum.BlwrLvl_8));
        }
        if (req.HVACBlwrLvlupdown == HVACBlwrLvlupdown_Enum.Down) {
            return setBlowerLevel(Math.max(level - 1, HVACBlwrLvlSts_Enum.BlwrLvl_0));
        }
        return Response_Enum.Rejected;
    }

    @Override
    public void HVACBlwrLvlUpDownCtrlAsync(HVACBlwrLvlUpDownCtrl_Struct req) {
        byte result = HVACBlwrLvlUpDownCtrl(req);
        send(l -> l.HVACBlwrLvlUpDownCtrlCallBack(result));
    }

    @Override
    public byte HVACTemCtrl(HVACTemCtrl_Struct req) {
        if (req.HVACDrvTem < MIN_TEMPERATURE || req.HVACDrvTem > MAX_TEMPERATURE
                || req.HVACPassTem < MIN_TEMPERATURE || req.HVACPassTem > MAX_TEMPERATURE) {
            return Response_Enum.Rejected;
        }
        if (!isOn()) {
            return Response_Enum.PreconditionsNotMet;
        }
        mDrvTem = req.HVACDrvTem;
        mPassTem = req.HVACPassTem;
        return accept(ListenEvent.HVACTemSts_Field, l -> l.onHVACTemSts_Field(HVACTemSts_Field()));
    }

    @Override
    public void HVACTemCtrlAsync(HVACTemCtrl_Struct req) {
        byte result = HVACTemCtrl(req);
        send(l -> l.HVACTemCtrlCallBack(result));
    }

    @Override
    public byte HVACAutoCtrl(HVACAutoCtrl_Struct req) {
        if (!isOnOff(req.HVACAuto)) {
            return Response_Enum.Rejected;
        }
        mAuto = req.HVACAuto;
        return accept(ListenEvent.HVACAutoSts_Field, l -> l.onHVACAutoSts_Field(HVACAutoSts_Field()));
    }

    @Override
    public void HVACAutoCtrlAsync(HVACAutoCtrl_Struct req) {
        byte result = HVACAutoCtrl(req);
        send(l -> l.HVACAutoCtrlCallBack(result));
    }

    @Override
    public byte HVACSYNCCtrl(byte req) {
        if (!isOnOff(req)) {
            return Response_Enum.Rejected;
        }
        mSync = req;
        return accept(ListenEvent.HVACSYNCSts_Field, l -> l.onHVACSYNCSts_Field(mSync));
    }

    @Override
    public void HVACSYNCCtrlAsync(byte req) {
        byte result = HVACSYNCCtrl(req);
        send(l -> l.HVACSYNCCtrlCallBack(result));
    }

    @Override
    public byte BPACQuietSetCtrl(byte req) {
        if (!isOnOff(req)) {
            return Response_Enum.Rejected;
        }
        mQuietSet = req;
        return accept(ListenEvent.BPACQuietSetSts_Field, l -> l.onBPACQuietSetSts_Field(mQuietSet));
    }

    @Override
    public void BPACQuietSetCtrlAsync(byte req) {
        byte result = BPACQuietSetCtrl(req);
        send(l -> l.BPACQuietSetCtrlCallBack(result));
    }

    @Override
    public byte HVACAtDefSetCtrl(byte req) {
        if (!isOnOff(req)) {
            return Response_Enum.Rejected;
        }
        mAtDefSet = req;
        return accept(ListenEvent.HVACAtDefSetSts_Field, l -> l.onHVACAtDefSetSts_Field(mAtDefSet));
    }

    @Override
    public void HVACAtDefSetCtrlAsync(byte req) {
        byte result = HVACAtDefSetCtrl(req);
        send(l -> l.HVACAtDefSetCtrlCallBack(result));
    }

    @Override
    public byte HVACArVetFosCtrl(HVACArVetFosCtrlReq_Struct req) {
        if (!isOnOff(req.ArVetFosReq)) {
            return Response_Enum.Rejected;
        }
        mArVetFos = req.ArVetFosReq;
        return accept(ListenEvent.HVACArVetFosSts_Field, l -> l.onHVACArVetFosSts_Field(HVACArVetFosSts_Field()));
    }

    @Override
    public void HVACArVetFosCtrlAsync(HVACArVetFosCtrlReq_Struct req) {
        byte result = HVACArVetFosCtrl(req);
        send(l -> l.HVACArVetFosCtrlCallBack(result));
    }

    @Override
    public byte HVACArVetDistribCtrl(HVACArVetDistribCtrlReq_Struct req) {
        if (!isOnOff(req.ArVetDistribReq)) {
            return Response_Enum.Rejected;
        }
        mArVetDistrib = req.ArVetDistribReq;
        return accept(ListenEvent.HVACArVetDistribSts_Field,
                l -> l.onHVACArVetDistribSts_Field(HVACArVetDistribSts_Field()));
    }

    @Override
    public void HVACArVetDistribCtrlAsync(HVACArVetDistribCtrlReq_Struct req) {
        byte result = HVACArVetDistribCtrl(req);
        send(l -> l.HVACArVetDistribCtrlCallBack(result));
    }

    @Override
    public void BPACQuietSetCallInCtrl(byte req) {
        mCallState = req;
    }

    @Override
    public void setenv(IhAirControlServiceListener listener) {
        mListener = listener;
    }
}
