package com.welreria.firewallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.INetworkManagementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

import standin.NetworkManagementStandIn;

@RunWith(RobolectricTestRunner.class)
public class BlackListModeTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Keeps only the lines of the given mode that carry a uid, that is the per-package lines, and
     * drops any other lines under the BlackListMode tag.
     */
    private List<String> blacklistLog(String mode) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BlackListMode")) {
            if (item.msg.startsWith(mode) && item.msg.contains("uid=")) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void modesSetFirewallAndResolveListedPackages() {
        // Only the video app is installed, with uid 10123. The game-center entry in the list stays
        // unresolved and is logged with uid -1.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.videostream";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.uid = 10123;
        shadowOf(mContext.getPackageManager()).installPackage(installed);
        NetworkManagementStandIn service = new NetworkManagementStandIn(true);
        ShadowServiceManager.addBinderService(NetworkManagementStandIn.SERVICE_NAME, INetworkManagementService.class,
                service);

        BlackListMode mode = BlackListMode.getInstance();
        assertFalse(mode.EnableMode());
        assertTrue(mode.Init(mContext));
        assertTrue(mode.EnableMode());
        assertFalse(service.isFirewallEnabled());
        assertEquals(List.of("EnableMode Successful uid=10123**pkgName=com.example.videostream",
                "EnableMode failded uid=-1**pkgName=com.example.gamecenter"), blacklistLog("EnableMode "));
        service.setFirewallEnabled(true);
        // DisableMode turns the flag off again and logs one line for each of the same two
        // packages.
        assertTrue(mode.DisableMode());
        assertFalse(service.isFirewallEnabled());
        assertEquals(2, blacklistLog("DisableMode ").size());
    }

    @Test
    public void withoutServiceInitAndModesFail() {
        ShadowServiceManager.setServiceAvailability(NetworkManagementStandIn.SERVICE_NAME, false);
        // A fresh instance rather than the singleton, so the Init done by the other test does not
        // carry over.
        BlackListMode mode = new BlackListMode();
        assertFalse(mode.Init(mContext));
        assertFalse(mode.EnableMode());
        assertFalse(mode.DisableMode());
    }
}
