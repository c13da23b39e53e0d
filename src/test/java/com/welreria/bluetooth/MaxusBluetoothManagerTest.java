package com.welreria.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetClientCall;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.IBluetoothHeadsetClient;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import standin.HeadsetClientServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MaxusBluetoothManagerTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<String> mEvents = new ArrayList<>();
    private final HeadsetClientServiceStandIn mHfpService = new HeadsetClientServiceStandIn();
    private BluetoothAdapter mAdapter;
    private BluetoothProfile mHfpProxy;
    private MaxusBluetoothManager mManager;

    /** The host's part: Bluetooth is on and the stock HFP-client proxy is attached to its service. */
    @Before
    public void setUp() throws Exception {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(mAdapter).setEnabled(true);
        Class<?> proxyClass = Class.forName("android.bluetooth.BluetoothHeadsetClient");
        mHfpProxy = (BluetoothProfile) ReflectionHelpers.callConstructor(proxyClass,
                ClassParameter.from(Context.class, mContext), ClassParameter.from(BluetoothAdapter.class, mAdapter));
        Binder binder = new Binder();
        binder.attachInterface(mHfpService, IBluetoothHeadsetClient.class.getName());
        ReflectionHelpers.callInstanceMethod(mHfpProxy, "onServiceConnected", ClassParameter.from(IBinder.class, binder));
        mManager = new MaxusBluetoothManager(mContext, new MaxusBluetoothManager.ServiceConnectionCallback() {
            @Override
            public void onConnected() {
                mEvents.add("connected");
            }

            @Override
            public void onDisconnected() {
                mEvents.add("disconnected");
            }
        });
    }

    @Test
    public void bindsToHfpProxyAndAnswersInCall() {
        BluetoothDevice phone = mAdapter.getRemoteDevice("00:11:22:33:44:55");
        // Before bindBtService, registering a listener is expected to fail and isInCall to report
        // false.
        assertFalse(mManager.registerHfpListener(phone, new MaxusBluetoothManager.OnHfpListener() {
            @Override
            public void onScoStateChanged(BluetoothDevice device, int prev, int post, boolean isWbs) {
            }

            @Override
            public void onCallStateChanged(BluetoothDevice device, BluetoothHeadsetClientCall call) {
            }
        }));
        assertFalse(mManager.isInCall());

        // The shadow adapter hands this prepared proxy to a getProfileProxy request for
        // HEADSET_CLIENT. The connection callback arrives through the main looper, which is why
        // the test idles before reading mEvents.
        shadowOf(mAdapter).setProfileProxy(BluetoothProfile.HEADSET_CLIENT, mHfpProxy);
        mManager.bindBtService();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("connected"), mEvents);
        assertFalse(mManager.isInCall());
        mHfpService.connect(phone);
        assertFalse(mManager.isInCall());
        BluetoothHeadsetClientCall call = new BluetoothHeadsetClientCall(phone, 1,
                BluetoothHeadsetClientCall.CALL_STATE_ACTIVE, "10086", false, true, false);
        mHfpService.setCall(call, true);
        assertTrue(mManager.isInCall());
        mHfpService.setCall(call, false);
        assertFalse(mManager.isInCall());

        // Unbinding must release the HEADSET_CLIENT proxy from the shadow adapter. After the
        // looper runs, onDisconnected fires once, following the earlier onConnected.
        mManager.unbindBtService();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(mAdapter).hasActiveProfileProxy(BluetoothProfile.HEADSET_CLIENT));
        assertEquals(List.of("connected", "disconnected"), mEvents);
    }

    @Test
    public void reportsChipModelAndCoreVersion() {
        // Only the property for controller 1 is set, so index 1 reads "5.0" and index 2 reads back
        // an empty string. Indexes 0 and 3 give "error input".
        SystemProperties.set("persist.bluetooth1.bt_core_version", "5.0");
        assertEquals("nFore 2702", mManager.getBTControllerChipModel(1));
        assertEquals("WCN3980", mManager.getBTControllerChipModel(2));
        assertEquals("error input", mManager.getBTControllerChipModel(3));
        assertEquals("5.0", mManager.getBTCoreSpecVersion(1));
        assertEquals("", mManager.getBTCoreSpecVersion(2));
        assertEquals("error input", mManager.getBTCoreSpecVersion(0));
    }
}
