/*
 * Shared contract for the service managers: integer profile IDs passed to ServiceListener, a close
 * method, and the callback pair that reports each profile's connection and loss.
 */
package com.welreria.soa;

public interface SoaProfile {
    public static final int AC = 1;
    public static final int GNSS = 2;
    public static final int FOTA_CTL = 3;
    public static final int FILE = 4;
    public static final int ICGM = 5;
    public static final int PKI = 6;
    public static final int MOBILE_NET = 7;
    public static final int MOBILE_PHONE = 8;
    public static final int FOTA_UPDATE = 9;
    public static final int USB_UP = 10;
    public static final int MISC = 11;
    public static final int IM = 12;

    void close();

    /**
     * Receives the profile ID and, on connect, the manager itself as proxy.
     */
    public interface ServiceListener {
        public void onServiceConnected(int profile, SoaProfile proxy);
        public void onServiceDisconnected(int profile);
    }
}
