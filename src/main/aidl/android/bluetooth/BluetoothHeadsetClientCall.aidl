package android.bluetooth;

parcelable BluetoothHeadsetClientCall;
