package com.welreria.deviceadapter;

/**
 * Handed in by an app to hear of device state changes.
 */
public interface IDeviceStateCallback {
}
