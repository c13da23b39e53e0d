// Stand-in for the upgrade policy service app: runs an upgrade of a component from a named package,
// reporting status with progress and then the result to every registered key, and keeps the last
// result.
package standin;

import android.os.RemoteException;

import com.welreria.upgrade.IUpgrade;
import com.welreria.upgrade.IUpgradeCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpgradeServiceStandIn extends IUpgrade.Stub {
    public static final String ACTION = "com.welreria.upgrade.IUpgrade";
    public static final String PACKAGE = "com.welreria.upgrade";
    public static final int FLAG_UPGRADING = 1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_PACKAGE = 1;

    private final Map<String, IUpgradeCallback> mCallbacks = new LinkedHashMap<>();
    private String mResult = "";

    @Override
    public void registerCallBack(IUpgradeCallback callback, String key) {
        mCallbacks.put(key, callback);
    }

    @Override
    public void unRegisterCallBack(String key) {
        mCallbacks.remove(key);
    }

    /** An empty package name has nothing to install. */
    @Override
    public void startUpgrade(int type, String name) throws RemoteException {
        int result = name == null || name.isEmpty() ? RESULT_NO_PACKAGE : RESULT_SUCCESS;
        for (Map.Entry<String, IUpgradeCallback> entry : new ArrayList<>(mCallbacks.entrySet())) {
            if (result == RESULT_SUCCESS) {
                for (int progress : new int[] {0, 50, 100}) {
                    entry.getValue().onUpgradeStatus(FLAG_UPGRADING, progress, type, entry.getKey());
                }
            }
            entry.getValue().onUpgradeResult(result, type, entry.getKey());
        }
        mResult = type + ":" + name + ":" + result;
    }

    /** "component:package:result" of the last upgrade, or "" before any. */
    @Override
    public String getUpgradeResult() {
        return mResult;
    }
}
