// Stand-in for the platform's HFP-client service behind the stock BluetoothHeadsetClient proxy:
// keeps the connected phones and their calls; the stock Default answers every other call.
package standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetClientCall;
import android.bluetooth.IBluetoothHeadsetClient;
import android.content.AttributionSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeadsetClientServiceStandIn extends IBluetoothHeadsetClient.Default {
    private final Map<BluetoothDevice, List<BluetoothHeadsetClientCall>> mCalls = new LinkedHashMap<>();

    public void connect(BluetoothDevice device) {
        mCalls.putIfAbsent(device, new ArrayList<>());
    }

    public void disconnect(BluetoothDevice device) {
        mCalls.remove(device);
    }

    /** A call on a connected phone starts (true) or ends (false). */
    public void setCall(BluetoothHeadsetClientCall call, boolean active) {
        List<BluetoothHeadsetClientCall> calls = mCalls.get(call.getDevice());
        if (calls != null) {
            calls.removeIf(c -> c.getId() == call.getId());
            if (active) {
                calls.add(call);
            }
        }
    }

    @Override
    public List<BluetoothDevice> getConnectedDevices(AttributionSource source) {
        return new ArrayList<>(mCalls.keySet());
    }

    @Override
    public List<BluetoothHeadsetClientCall> getCurrentCalls(BluetoothDevice device, AttributionSource source) {
        return new ArrayList<>(mCalls.getOrDefault(device, new ArrayList<>()));
    }
}
