// Stand-in for the platform's network management service: keeps the firewall state it is set to;
// the stock Default answers every other call.
package standin;

import android.os.INetworkManagementService;

public class NetworkManagementStandIn extends INetworkManagementService.Default {
    public static final String SERVICE_NAME = "network_management";

    private boolean mFirewallEnabled;

    public NetworkManagementStandIn(boolean firewallEnabled) {
        mFirewallEnabled = firewallEnabled;
    }

    @Override
    public void setFirewallEnabled(boolean enabled) {
        mFirewallEnabled = enabled;
    }

    @Override
    public boolean isFirewallEnabled() {
        return mFirewallEnabled;
    }
}
