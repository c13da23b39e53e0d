// Stand-in for the head unit's FOTA master: once the app offers its service, sends it the master's
// requests and records the app's answers and status reports.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vendor.maxus.hardware.mce.fota.V1_0.DownloadCtrlReq_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipDownloadSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipFlashResultNotify_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.ECUChipVersionCheck_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.FlashSts_Struct;
import vendor.maxus.hardware.mce.fota.V1_0.IhFOTAUpdateCallBack;
import vendor.maxus.hardware.mce.fota.V1_0.IhFotaUpdateService;
import vendor.maxus.hardware.mce.fota.V1_0.NeedBackupFile_Struct;

public class FotaUpdateServiceStandIn extends HidlServiceStandIn<IhFOTAUpdateCallBack> implements IhFotaUpdateService {
    private long mOfferedCode;
    private final Map<String, Object> mReceived = new HashMap<>();

    public static FotaUpdateServiceStandIn start() {
        FotaUpdateServiceStandIn service = new FotaUpdateServiceStandIn();
        register(IhFotaUpdateService.class, service);
        return service;
    }

    /** What the app last sent through the named call, or null. */
    public Object received(String call) {
        return mReceived.get(call);
    }

    private boolean request(Event<IhFOTAUpdateCallBack> request) {
        return mOfferedCode != 0 && send(request);
    }

    public boolean requestVersionCheck(long request) {
        return request(l -> l.onECUVersionCheckCtrl(request));
    }

    public boolean requestBackupCheck(ArrayList<NeedBackupFile_Struct> request) {
        return request(l -> l.onNeedBackupFileCheckCtrl(request));
    }

    public boolean requestDownload(DownloadCtrlReq_Struct request) {
        return request(l -> l.onDownloadCtrl(request));
    }

    public boolean requestUpgradeHandle(byte request) {
        return request(l -> l.onUpgradeHandleCtrl(request));
    }

    public boolean requestFlash(byte request) {
        return request(l -> l.onFlashCtrl(request));
    }

    @Override
    public void OfferService(long code) {
        mOfferedCode = code;
        mReceived.put("OfferService", code);
    }

    @Override
    public void ECUVersionCheckCtrl(ArrayList<ECUChipVersionCheck_Struct> response) {
        mReceived.put("ECUVersionCheckCtrl", response);
    }

    @Override
    public void NeedBackupFileCheckCtrl(ArrayList<NeedBackupFile_Struct> response) {
        mReceived.put("NeedBackupFileCheckCtrl", response);
    }

    @Override
    public void DownloadCtrl(byte response) {
        mReceived.put("DownloadCtrl", response);
    }

    @Override
    public void UpgradeHandleCtrl(byte response) {
        mReceived.put("UpgradeHandleCtrl", response);
    }

    @Override
    public void FlashCtrl(byte response) {
        mReceived.put("FlashCtrl", response);
    }

    @Override
    public void ECUDownloadSts(ArrayList<ECUChipDownloadSts_Struct> status) {
        mReceived.put("ECUDownloadSts", status);
    }

    @Override
    public void FlashSts(FlashSts_Struct status) {
        mReceived.put("FlashSts", status);
    }

    @Override
    public void ECUFlashResultNotify(ArrayList<ECUChipFlashResultNotify_Struct> notification) {
        mReceived.put("ECUFlashResultNotify", notification);
    }

    @Override
    public void registerAllCallback(IhFOTAUpdateCallBack listener) {
        mListener = listener;
    }
}
