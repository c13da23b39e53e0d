// Stand-in for the head unit's mobile network service: keeps the modem's identity, status, signal,
// network type, base stations and data connection, and reports what changes when listened to.
package standin;

import java.util.ArrayList;
import java.util.List;

import vendor.maxus.hardware.mce.mobile_net.V1_0.BS_Struct;
import vendor.maxus.hardware.mce.mobile_net.V1_0.IhMobileService;
import vendor.maxus.hardware.mce.mobile_net.V1_0.IhMobileServiceListener;
import vendor.maxus.hardware.mce.mobile_net.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.mobile_net.V1_0.NetType_Enum;
import vendor.maxus.hardware.mce.mobile_net.V1_0.NetType_Struct;

public class MobileServiceStandIn extends HidlServiceStandIn<IhMobileServiceListener> implements IhMobileService {
    private String mIccid;
    private String mImei;
    private String mImsi;
    private byte mModemStatus;
    private byte mCsq;
    private NetType_Struct mNetType = new NetType_Struct();
    private ArrayList<BS_Struct> mBaseStations = new ArrayList<>();
    private byte mConnection;

    public static MobileServiceStandIn start(String iccid, String imei, String imsi) {
        MobileServiceStandIn service = new MobileServiceStandIn();
        service.mIccid = iccid;
        service.mImei = imei;
        service.mImsi = imsi;
        service.mNetType.NetType = NetType_Enum.NoNetwork;
        register(IhMobileService.class, service);
        return service;
    }

    /** The modem comes up (1) or goes down (0); without it there is no network. */
    public void setModemStatus(byte status) {
        mModemStatus = status;
        changed(ListenEvent.ModemStatus_Field, l -> l.onModemStatus_Field(status));
        if (status == 0) {
            register(NetType_Enum.NoNetwork, "", new ArrayList<>());
        }
    }

    /** The modem registers on a network of the given NetType_Enum type, seeing these cells. */
    public void register(byte netType, String operator, List<BS_Struct> baseStations) {
        NetType_Struct type = new NetType_Struct();
        type.NetType = netType;
        type.Operator = operator;
        mNetType = type;
        mBaseStations = new ArrayList<>(baseStations);
        byte strongest = 0;
        for (BS_Struct bs : baseStations) {
            strongest = (byte) Math.max(strongest, bs.Signal);
        }
        mCsq = strongest;
        mConnection = (byte) (netType >= NetType_Enum._2G ? 1 : 0);
        changed(ListenEvent.NetType_Field, l -> l.onNetType_Field(type));
        changed(ListenEvent.BSInfo_Field, l -> l.onBSInfo_Field(mBaseStations));
        changed(ListenEvent.CSQ_Field, l -> l.onCSQ_Field(mCsq));
        changed(ListenEvent.NetConnection_Field, l -> l.onNetConnection_Field(mConnection));
    }

    @Override
    public byte ModemStatus_Field() {
        return mModemStatus;
    }

    @Override
    public void ModemStatus_FieldAsync() {
        send(l -> l.onModemStatus_Field(mModemStatus));
    }

    @Override
    public String ICCID_Field() {
        return mIccid;
    }

    @Override
    public void ICCID_FieldAsync() {
        send(l -> l.onICCID_Field(mIccid));
    }

    @Override
    public byte CSQ_Field() {
        return mCsq;
    }

    @Override
    public void CSQ_FieldAsync() {
        send(l -> l.onCSQ_Field(mCsq));
    }

    @Override
    public NetType_Struct NetType_Field() {
        return mNetType;
    }

    @Override
    public void NetType_FieldAsync() {
        send(l -> l.onNetType_Field(mNetType));
    }

    @Override
    public String IMEI_Field() {
        return mImei;
    }

    @Override
    public void IMEI_FieldAsync() {
        send(l -> l.onIMEI_Field(mImei));
    }

    @Override
    public String IMSI_Field() {
        return mImsi;
    }

    @Override
    public void IMSI_FieldAsync() {
        send(l -> l.onIMSI_Field(mImsi));
    }

    @Override
    public ArrayList<BS_Struct> BSInfo_Field() {
        return mBaseStations;
    }

    @Override
    public void BSInfo_FieldAsync() {
        send(l -> l.onBSInfo_Field(mBaseStations));
    }

    @Override
    public byte NetConnection_Field() {
        return mConnection;
    }

    @Override
    public byte get_NetConnection() {
        return mConnection;
    }

    @Override
    public void setenv(IhMobileServiceListener listener) {
        mListener = listener;
    }
}
