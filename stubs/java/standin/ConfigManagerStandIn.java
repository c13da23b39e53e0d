// Stand-in for the head unit's vehicle configuration system service: answers each configuration
// key from the configuration it holds and keeps a log of what was asked.
package standin;

import com.welreria.config.IConfigManager;

import java.util.Map;

public class ConfigManagerStandIn extends IConfigManager.Stub {
    public static final String SERVICE_NAME = "ConfigManagerService";
    public static final int UNKNOWN = -1;

    private final Map<String, Integer> mConfig;
    private final StringBuilder mLog = new StringBuilder();

    public ConfigManagerStandIn(Map<String, Integer> config) {
        mConfig = config;
    }

    @Override
    public int getConfig(String configName) {
        int value = mConfig.getOrDefault(configName, UNKNOWN);
        mLog.append(configName).append('=').append(value).append(';');
        return value;
    }

    @Override
    public String obtainResult() {
        return mLog.toString();
    }
}
