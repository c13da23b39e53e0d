// Stand-in for the head unit's key policy system service: keeps the callback registered per client
// key and the keys whose dispatch is disabled, and dispatches a hard key event to a client.
package standin;

import android.os.RemoteException;
import android.view.KeyEvent;

import com.welreria.hardkey.IKeyPolicyCallBack;
import com.welreria.hardkey.IKeyPolicyManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KeyPolicyManagerStandIn extends IKeyPolicyManager.Stub {
    public static final String SERVICE_NAME = "KeyPolicyManagerService";

    private final Map<String, IKeyPolicyCallBack> mClients = new HashMap<>();
    private final Set<String> mDisabledKeys = new HashSet<>();
    private final Map<Integer, Boolean> mHomeKeyEnabled = new HashMap<>();

    /** A hard key is pressed for the client registered under key; false when none takes it. */
    public boolean dispatch(String key, KeyEvent event) throws RemoteException {
        IKeyPolicyCallBack client = mClients.get(key);
        if (client == null || !isKeyDispatchEnabled(event.getKeyCode())) {
            return false;
        }
        return client.callbackEvent(event, key);
    }

    public boolean isHomeKeyEnabled(int type) {
        return mHomeKeyEnabled.getOrDefault(type, true);
    }

    @Override
    public void registerKeyCallBack(IKeyPolicyCallBack callback, String key) {
        mClients.put(key, callback);
    }

    @Override
    public void unRegisterKeyCallBack(String key) {
        mClients.remove(key);
    }

    /** key is a key code's name, as KeyEvent.keyCodeToString gives it. */
    @Override
    public void setKeyDispatchEnable(boolean enable, String key) {
        if (enable) {
            mDisabledKeys.remove(key);
        } else {
            mDisabledKeys.add(key);
        }
    }

    @Override
    public boolean isKeyDispatchEnabled(int keyCode) {
        return !mDisabledKeys.contains(KeyEvent.keyCodeToString(keyCode));
    }

    @Override
    public boolean setHomeKeyEnable(int type, boolean enable) {
        mHomeKeyEnabled.put(type, enable);
        return true;
    }
}
