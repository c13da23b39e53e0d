/*
 * Collects connect and disconnect notices as strings such as "connected 8" in a package-visible
 * list, so tests can assert their order after a service starts or dies.
 */
package com.welreria.soa;

import java.util.ArrayList;
import java.util.List;

/** Records what a manager tells its ServiceListener. */
class ServiceEvents implements SoaProfile.ServiceListener {
    final List<String> events = new ArrayList<>();

    @Override
    public void onServiceConnected(int profile, SoaProfile proxy) {
        events.add("connected " + profile);
    }

    @Override
    public void onServiceDisconnected(int profile) {
        events.add("disconnected " + profile);
    }
}
