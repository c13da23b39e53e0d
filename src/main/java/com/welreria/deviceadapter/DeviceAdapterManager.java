/*
 * Defines a singleton with USB, backlight and charge event and action codes, USB overcurrent state
 * codes, and entry points for sending messages to a device adapter service and switching USB
 * interfaces. As written, sendMessage and both setUSBEnable overloads only log their input and
 * return false, isServiceConnected returns false, and the callback methods have empty bodies. The
 * nested Holder class supplies the one instance to getInstance. Two private helpers convert
 * between primitive byte arrays and boxed byte lists.
 */
package com.welreria.deviceadapter;

import android.os.Binder;
import android.os.IHwBinder;
import android.util.Log;

import java.util.ArrayList;

public final class DeviceAdapterManager {
    public static final String TAG = "DeviceAdapterManager";

    public static final int EVENT_BACKLIGHT_MODE = 0;
    public static final int EVENT_RESTORE_USB = 1;
    public static final int EVENT_CHARGE_MODE = 2;
    public static final int INVALID_ACTION = -1;
    public static final int ACTION_RESTORE_OTG = 2;
    public static final int ACTION_RESTORE_HOST = 3;
    public static final int ACTION_OTG_MODE_DCP = 4;
    public static final int ACTION_OTG_MODE_CDP = 5;
    public static final int ACTION_BACKLIGHT_TUNING = 13;
    public static final int ACTION_DISABLE_OTG =18;
    public static final int ACTION_DISABLE_HOST =19;

    public static final int USB_STATE_NORMAL = 0;
    public static final int USB_STATE_OVERCURRENT = 1;
    public static final int USB_STATE_OVERCURRENT_THREE_TIMES = 2;

    public static final int USBPROJECT_OVERCURRENT_OTG = 1;
    public static final int USBPROJECT_OVERCURRENT_HOST = 2;

    private static final int RETRY_COUNT = 25;

    private static final int RETRY_PERIOD = 40; // RETRY_PERIOD * RETRY_COUNT = 1s

    // the uevent for overcurrent check
    private static final String USB_OVERCURRENT_DEVICE = "usb_protect";
    private static final String UEVENT_OVERCURRENT = "true";
    private static final String USB_OTG_DEVPATH = "usb_protect_otg";
    private static final String USB_HOST_DEVPATH = "usb_protect_host";

    private DeviceAdapterManager() {
        // Private constructor to enforce Singleton pattern.
    }

    /**
     * Holder is loaded only on this first access, and the JVM runs its class initialisation once
     * under its own lock, so concurrent first callers all get the same instance.
     */
    public static DeviceAdapterManager getInstance() {
        return Holder.mInstance;
    }

    public boolean isServiceConnected() {
        return false;
    }

    private void callDeviceCallback(int usbState) {
    }

    public void setDeviceCallback(IDeviceStateCallback listener) {
    }

    private void handleServiceDied() {

        Log.d(TAG, "handleServiceDied end");
    }

    public boolean sendMessage(int event, int action, byte[] detailedData) {
        // Binder.getCallingUid and getCallingPid name the process whose binder transaction is
        // being handled, or this process when the call does not come from a transaction.
        Log.d(TAG, "sendMessage from uid/pid : " + Binder.getCallingUid() + "/" + Binder.getCallingPid());
        return false;
    }

    /**
     * Unboxes element by element into a new array of the same length; a null element makes
     * byteValue throw NullPointerException.
     */
    private byte[] toBytes(ArrayList<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i).byteValue();
        }
        return bytes;
    }

    /**
     * Boxes each byte in order, so toBytes(toArrayList(a)) gives an array equal to a; a null array
     * throws NullPointerException at array.length.
     */
    private ArrayList<Byte> toArrayList(byte[] array) {
        ArrayList<Byte> list = new ArrayList<Byte>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    private static class Holder {
        static DeviceAdapterManager mInstance = new DeviceAdapterManager();
    }

    // setUSB(Interface) enable  or disable interface
    public boolean setUSBEnable(boolean enable) {
        Log.i(TAG, "setUSBEnable:" + enable);

        return false;
	}
    // setUSB(Interface) enable  or disable interface
    public boolean setUSBEnable(int usbType , boolean enable) {
        Log.i(TAG, "setUSBEnable interface:" + enable + "usbType:" + usbType);

        return false;
	}

    /**
     * When the HAL dies, this only logs a warning; it clears no state and schedules no reconnect.
     */
    private class ServiceDeathRecipient implements IHwBinder.DeathRecipient {
        @Override
        public void serviceDied(long cookie) {
            Log.w(TAG, "DeviceAdapter HAL died.");
        }
    }
}
