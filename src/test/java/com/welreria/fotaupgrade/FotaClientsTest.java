package com.welreria.fotaupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.welreria.common.FotaManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.FotaServiceStandIn;
import standin.UpgradeServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class FotaClientsTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<>();
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mEvents.add("connected " + name.getPackageName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mEvents.add("disconnected");
        }
    };
    private FotaServiceStandIn mFota;
    private UpgradeServiceStandIn mUpgrade;

    /**
     * Turns each FOTA callback into one line of mEvents, prefixed with the listener's name and
     * keeping only the fields the assertions compare.
     */
    private class Listener implements FotaManager.onFotaLinstener {
        private final String mName;

        Listener(String name) {
            mName = name;
        }

        @Override
        public void onDownloadCb(int cmdID, String appid, int status, int downloadProgress, int totalProgress) {
            mEvents.add(mName + " download " + cmdID + " " + status + " " + downloadProgress);
        }

        @Override
        public void onUpgradeCb(int cmdID, String appid, int status, int upgradeProgress, int totalProgress) {
            mEvents.add(mName + " upgrade " + status + " " + upgradeProgress);
        }

        @Override
        public void onRequestCb(int cmdID, String appid, String data, String extra) {
            mEvents.add(mName + " request " + cmdID + " " + data + " " + extra);
        }

        @Override
        public void onUpgradeResultCb(int cmdID, int status, String appid, String data, String extra) {
            mEvents.add(mName + " result " + cmdID + " " + status + " " + data);
        }

        @Override
        public void onResponseMessageCb(int cmdID, int ret, String appid, String data, String extra) {
            mEvents.add(mName + " response " + cmdID);
        }
    }

    /** The host's part: both service apps answer a bind of their actions; no client exists yet. */
    @Before
    public void setUp() throws Exception {
        // UpgradePolicyManager keeps its instance in a static field. Clearing it makes getInstance
        // build a fresh manager, so no connection or listener carries over between tests.
        Field instance = UpgradePolicyManager.class.getDeclaredField("mUpgradePolicyManager");
        instance.setAccessible(true);
        instance.set(null, null);
        mFota = new FotaServiceStandIn("1.0");
        mUpgrade = new UpgradeServiceStandIn();
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(FotaServiceStandIn.ACTION).setPackage(FotaServiceStandIn.PACKAGE),
                new ComponentName(FotaServiceStandIn.PACKAGE, "FotaService"), mFota);
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(UpgradeServiceStandIn.ACTION).setPackage(UpgradeServiceStandIn.PACKAGE),
                new ComponentName(UpgradeServiceStandIn.PACKAGE, "UpgradeService"), mUpgrade);
    }

    @Test
    public void fotaClientConnectsAndRoutesEventsByPackage() throws Exception {
        FotaManager fota = new FotaManager();
        // Events carry the app's own package, so "mine" receives them and the listener under
        // "com.other.app" records nothing.
        fota.registerCallback(new Listener("mine"), mApp.getPackageName());
        fota.registerCallback(new Listener("other"), "com.other.app");
        assertNull(fota.getUpgradeCondition());
        fota.createConnect(mApp, mConnection);
        shadowOf(Looper.getMainLooper()).idle();

        mFota.setCondition("gear=P;battery=80");
        assertEquals("gear=P;battery=80", fota.getUpgradeCondition());
        // With no version offered, the request reports empty data. After offer("2.0") it reports
        // 2.0, with the current 1.0 as extra.
        fota.requestNewVersion();
        mFota.offer("2.0");
        fota.requestNewVersion();
        // Starting the upgrade before any download produces only a result with status 109 and no
        // upgrade progress.
        fota.startUpgrade(FotaManager.CMD_TBOX2AVN_START_UPDATE, "early");
        fota.startDownload();
        mFota.downloadProgress(60);
        mFota.downloadProgress(100);
        fota.startUpgrade(FotaManager.CMD_TBOX2AVN_START_UPDATE, "now");
        fota.requestUpgradeResult();
        assertEquals("2.0", mFota.version());

        // After disConnect, requestNewVersion adds no event, and exactly one service connection
        // has been unbound.
        fota.disConnect(mApp);
        fota.requestNewVersion();
        assertEquals(List.of("connected " + FotaServiceStandIn.PACKAGE,
                "mine request 2057  1.0", "mine request 2057 2.0 1.0",
                "mine result 2054 109 1.0",
                "mine download 2049 205 0", "mine download 2051 205 60", "mine download 2051 206 100",
                "mine upgrade 112 0", "mine upgrade 112 100", "mine result 2054 113 2.0",
                "mine result 2056 113 2.0"), mEvents);
        assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
    }

    @Test
    public void fotaDownloadStopsAndMissingVersion() throws Exception {
        FotaManager fota = new FotaManager();
        fota.registerCallback(new Listener("mine"), mApp.getPackageName());
        fota.createConnect(mApp, mConnection);
        shadowOf(Looper.getMainLooper()).idle();
        fota.startDownload();
        mFota.offer("2.0");
        fota.startDownload();
        mFota.downloadProgress(30);
        fota.stopDownload();
        mFota.downloadProgress(100);
        assertEquals(List.of("connected " + FotaServiceStandIn.PACKAGE, "mine download 2049 203 0",
                "mine download 2049 205 0", "mine download 2051 205 30", "mine download 2051 207 30"), mEvents);
    }

    @Test
    public void upgradePolicyRunsUpgradeForItsKey() {
        UpgradePolicyManager upgrade = UpgradePolicyManager.getInstance();
        UpgradePolicyManager.OnUpgradeListener listener = new UpgradePolicyManager.OnUpgradeListener() {
            @Override
            public void onUpgradeStatus(int flag, int progress, int component) {
                mEvents.add("status " + flag + " " + progress + " " + component);
            }

            @Override
            public void onUpgradeResult(int result, int component) {
                mEvents.add("result " + result + " " + component);
            }
        };
        upgrade.registerCallBack(listener, "ota");
        // Before createConnect, startUpgrade sends nothing and getUpgradeResult is empty.
        upgrade.startUpgrade(2, "soc.zip");
        assertEquals("", upgrade.getUpgradeResult());
        assertEquals(List.of(), mEvents);

        upgrade.createConnect(mApp, mConnection);
        shadowOf(Looper.getMainLooper()).idle();
        upgrade.startUpgrade(2, "soc.zip");
        assertEquals("2:soc.zip:0", upgrade.getUpgradeResult());
        upgrade.unRegisterCallBack("ota");
        upgrade.startUpgrade(3, "");
        assertEquals("3::1", upgrade.getUpgradeResult());
        upgrade.disConnect(mApp);
        assertEquals("", upgrade.getUpgradeResult());
        assertEquals(List.of("connected " + UpgradeServiceStandIn.PACKAGE, "status 1 0 2", "status 1 50 2",
                "status 1 100 2", "result 0 2"), mEvents);
    }
}
