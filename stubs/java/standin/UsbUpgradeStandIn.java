// Stand-in for the head unit's upgrade service app: keeps the MCU versions, one upgrade at a time
// of the MCU, the SoC or both, its result, the MCU heartbeat and the package cache, and answers
// the callbacks registered per tab and for results.
package standin;

import android.os.RemoteException;

import com.quavirix.upgrade.ICanNetKeepAliveCallback;
import com.quavirix.upgrade.IRebootMcuCallback;
import com.quavirix.upgrade.IUpgradeCallBack;
import com.quavirix.upgrade.IUpgradeResult;
import com.quavirix.upgrade.IUsbUpgrade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UsbUpgradeStandIn extends IUsbUpgrade.Stub {
    public static final String ACTION = "com.quavirix.upgrade.fotaService";
    public static final String PACKAGE = "com.quavirix.upgrade";
    public static final int ID_MCU = 1;
    public static final int ID_SOC = 2;
    public static final int RESULT_INIT = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_MCU_NO_PACKAGE = 7;
    public static final int RESULT_MCU_CANCEL = 8;
    public static final int RESULT_MPU_NO_PACKAGE = 10;
    public static final int RESULT_MPU_CANCEL = 13;
    public static final int RESULT_BOTH_CANCEL = 14;
    public static final int STATUS_UPGRADING = 1;

    private interface TabCall {
        void call(IUpgradeCallBack callback, String tab) throws RemoteException;
    }

    private final Map<String, IUpgradeCallBack> mTabs = new LinkedHashMap<>();
    private final List<IUpgradeResult> mResultCallbacks = new ArrayList<>();
    private final Map<Integer, String> mCache = new HashMap<>();
    private String mMcuCurrentVersion;
    private final String mMcuOtaVersion;
    private int mUpgradingType;
    private int mResult = RESULT_INIT;
    private boolean mHeartbeat;
    private int mCanNetHeartbeatMillis;
    private int mRebootTimeoutMillis;

    public UsbUpgradeStandIn(String mcuCurrentVersion, String mcuOtaVersion) {
        mMcuCurrentVersion = mcuCurrentVersion;
        mMcuOtaVersion = mcuOtaVersion;
    }

    public boolean isHeartbeatOn() {
        return mHeartbeat;
    }

    public int canNetHeartbeatMillis() {
        return mCanNetHeartbeatMillis;
    }

    public int rebootTimeoutMillis() {
        return mRebootTimeoutMillis;
    }

    private void eachTab(TabCall call) throws RemoteException {
        for (Map.Entry<String, IUpgradeCallBack> tab : new ArrayList<>(mTabs.entrySet())) {
            call.call(tab.getValue(), tab.getKey());
        }
    }

    private void finish(int result) throws RemoteException {
        int type = mUpgradingType;
        mUpgradingType = 0;
        mResult = result;
        for (int id : new int[] {ID_MCU, ID_SOC}) {
            if ((type & id) != 0) {
                eachTab((callback, tab) -> callback.upgradeResult(id, result, tab));
            }
        }
        for (IUpgradeResult callback : new ArrayList<>(mResultCallbacks)) {
            callback.onResult(result);
        }
    }

    /** The running upgrade completes: each part needs its package in the cache. */
    public void finishUpgrade() throws RemoteException {
        if ((mUpgradingType & ID_MCU) != 0 && !mCache.containsKey(ID_MCU)) {
            finish(RESULT_MCU_NO_PACKAGE);
        } else if ((mUpgradingType & ID_SOC) != 0 && !mCache.containsKey(ID_SOC)) {
            finish(RESULT_MPU_NO_PACKAGE);
        } else {
            if ((mUpgradingType & ID_MCU) != 0) {
                mMcuCurrentVersion = mMcuOtaVersion;
            }
            finish(RESULT_SUCCESS);
        }
    }

    @Override
    public void registerCallBack(IUpgradeCallBack callback, String tab) {
        mTabs.put(tab, callback);
    }

    @Override
    public void unRegisterCallBack(String tab) {
        mTabs.remove(tab);
    }

    @Override
    public String getMcuCurrentVersion() {
        return mMcuCurrentVersion;
    }

    @Override
    public String getMcuOtaVersion() {
        return mMcuOtaVersion;
    }

    @Override
    public void startHeartBeatToMCU() {
        mHeartbeat = true;
    }

    @Override
    public void stopHeartBeatToMCU() {
        mHeartbeat = false;
    }

    @Override
    public void stopUpgrade(int type) throws RemoteException {
        if (mUpgradingType == 0 || (mUpgradingType & type) == 0) {
            return;
        }
        int cancelled = mUpgradingType & type;
        finish(cancelled == (ID_MCU | ID_SOC) ? RESULT_BOTH_CANCEL
                : cancelled == ID_MCU ? RESULT_MCU_CANCEL : RESULT_MPU_CANCEL);
    }

    /** Takes the packages (part id to path) into the cache and starts upgrading the parts of type. */
    @Override
    public void startUpgrade(int type, Map file) throws RemoteException {
        if (mUpgradingType != 0 || (type & (ID_MCU | ID_SOC)) == 0) {
            return;
        }
        for (Object entry : file.entrySet()) {
            Map.Entry<?, ?> part = (Map.Entry<?, ?>) entry;
            mCache.put((Integer) part.getKey(), (String) part.getValue());
        }
        mUpgradingType = type;
        for (int id : new int[] {ID_MCU, ID_SOC}) {
            if ((type & id) != 0) {
                eachTab((callback, tab) -> callback.upgradeStatus(id, type, STATUS_UPGRADING, tab));
            }
        }
    }

    @Override
    public void rebootMcu(int timeout, IRebootMcuCallback callback) throws RemoteException {
        mRebootTimeoutMillis = timeout;
        callback.onRebootResult(mUpgradingType == 0);
    }

    @Override
    public void canNetKeepAlive(int timeMills, ICanNetKeepAliveCallback callback) throws RemoteException {
        callback.onCanNetKeepAliveResult(timeMills > 0);
    }

    @Override
    public void canNetHeartbeat(int timeMills) {
        mCanNetHeartbeatMillis = timeMills;
    }

    @Override
    public int getUpgradeResult() {
        return mResult;
    }

    /** Empties the package cache; not while an upgrade uses it. */
    @Override
    public boolean clearFotaUpgradeCache() {
        if (mUpgradingType != 0) {
            return false;
        }
        mCache.clear();
        return true;
    }

    @Override
    public void registerUpgradeResult(IUpgradeResult callback) {
        if (!mResultCallbacks.contains(callback)) {
            mResultCallbacks.add(callback);
        }
    }
}
