// Stand-in for the head unit's inertial navigation service: once the app offers its service, sends
// it the service's requests and, while the app listens, NMEA sentences; records what the app sends.
package standin;

import java.util.ArrayList;
import java.util.List;

import vendor.maxus.hardware.mce.im.V1_0.IhInertialNaviListener;
import vendor.maxus.hardware.mce.im.V1_0.IhInertialNaviService;
import vendor.maxus.hardware.mce.im.V1_0.InertialNaviData_Struct;

public class InertialNaviServiceStandIn extends HidlServiceStandIn<IhInertialNaviListener> implements IhInertialNaviService {
    private long mOfferedCode;
    private boolean mNmeaEnabled;
    private byte mTxAnswer = -1;
    private byte mNmeaAnswer = -1;
    private final List<InertialNaviData_Struct> mNaviData = new ArrayList<>();
    private final List<String> mDrNmea = new ArrayList<>();

    public static InertialNaviServiceStandIn start() {
        InertialNaviServiceStandIn service = new InertialNaviServiceStandIn();
        register(IhInertialNaviService.class, service);
        return service;
    }

    private boolean send(boolean allowed, Event<IhInertialNaviListener> event) {
        return allowed && send(event);
    }

    /** Asks the offered app to start (1) or stop (0) sending navigation data. */
    public boolean requestTx(byte request) {
        return send(mOfferedCode != 0, l -> l.onInertialNaviTxCtrl(request));
    }

    /** Asks the offered app to start (1) or stop (0) sending dead-reckoning NMEA. */
    public boolean requestDRNmea(byte request) {
        return send(mOfferedCode != 0, l -> l.onDRNmeaCtrl(request));
    }

    /** The receiver produced a sentence; it goes to the app while it listens for NMEA. */
    public boolean nmea(String sentence) {
        return send(mNmeaEnabled, l -> l.onNmeaReceived(sentence));
    }

    public byte txAnswer() {
        return mTxAnswer;
    }

    public byte nmeaAnswer() {
        return mNmeaAnswer;
    }

    public List<InertialNaviData_Struct> naviData() {
        return mNaviData;
    }

    public List<String> drNmea() {
        return mDrNmea;
    }

    @Override
    public void OfferService(long CodeRes) {
        mOfferedCode = CodeRes;
    }

    @Override
    public void InertialNaviTxCtrl(byte InertialNaviTxRes) {
        mTxAnswer = InertialNaviTxRes;
    }

    @Override
    public void DRNmeaCtrl(byte DRNmeaRes) {
        mNmeaAnswer = DRNmeaRes;
    }

    @Override
    public void addNmeaListener(byte DRNmeaEnableReq) {
        mNmeaEnabled = DRNmeaEnableReq == 1;
    }

    @Override
    public void InertialNaviInfo(InertialNaviData_Struct InertialNaviData) {
        mNaviData.add(InertialNaviData);
    }

    @Override
    public void NoticeDRNmeaData(String DrNmeaData) {
        mDrNmea.add(DrNmeaData);
    }

    @Override
    public void registerAllCallback(IhInertialNaviListener listener) {
        mListener = listener;
    }
}
