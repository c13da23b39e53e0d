package android.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetClientCall;

oneway interface IBluetoothHeadsetClientCallback {
    void onBluetoothScoStateChange(in BluetoothDevice device, int prevState, int newState, boolean isAudioWbs);
    void onBluetoothCallStateChange(in BluetoothDevice device, in BluetoothHeadsetClientCall call);
}
