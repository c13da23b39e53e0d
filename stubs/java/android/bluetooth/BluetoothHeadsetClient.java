// Compile-time stand-in for BluetoothHeadsetClient with the head unit's added registerCallback and
// unregisterCallback; at run time the platform's own class (Robolectric's here) is loaded instead.
package android.bluetooth;

import java.util.List;

public abstract class BluetoothHeadsetClient implements BluetoothProfile {
    public abstract List<BluetoothHeadsetClientCall> getCurrentCalls(BluetoothDevice device);

    public abstract boolean registerCallback(BluetoothDevice device, IBluetoothHeadsetClientCallback callback);

    public abstract boolean unregisterCallback(BluetoothDevice device, IBluetoothHeadsetClientCallback callback);
}
