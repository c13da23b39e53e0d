/*
 * Two static helpers that turn checked failures into log lines: a RemoteException from the network
 * management service is logged at error level and dropped, and a missing package yields -1 after a
 * debug log.
 */
package com.welreria.firewallmanager;

import android.content.pm.PackageManager;
import android.os.INetworkManagementService;
import android.os.RemoteException;
import android.util.Log;

/**
 * Firewall and package lookups for BlackListMode. Failures are logged, never thrown.
 */
public class FireWallUtils {
    private static final String TAG = "FireWallUtils";

    public static void setFirewallEnabled(INetworkManagementService service, boolean enabled) {
        try {
            service.setFirewallEnabled(enabled);
        } catch (RemoteException e) {
            Log.e(TAG, "setFirewallEnabled " + enabled + " failed: " + e);
        }
    }

    /**
     * Returns -1 when the package is not installed.
     */
    public static int getUidFromPackageName(PackageManager pm, String packageName) {
        try {
            // Flags 0 requests no extra application data; only the uid is read.
            return pm.getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "package not installed: " + packageName);
            return -1;
        }
    }
}
