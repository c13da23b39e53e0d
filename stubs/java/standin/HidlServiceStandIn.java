// Stand-in for hwservicemanager and a HIDL service's binder: services registered and looked up in
// this process, each able to die and tell its linked death recipients.
package standin;

import android.os.IHwBinder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class HidlServiceStandIn {
    private static final Map<Class<?>, HidlServiceStandIn> sServices = new HashMap<>();

    private final Map<IHwBinder.DeathRecipient, Long> mRecipients = new LinkedHashMap<>();

    public static synchronized void register(Class<?> iface, HidlServiceStandIn service) {
        sServices.put(iface, service);
    }

    public static synchronized <T> T lookup(Class<T> iface) {
        HidlServiceStandIn service = sServices.get(iface);
        if (service == null) {
            throw new NoSuchElementException(iface.getName());
        }
        return iface.cast(service);
    }

    public synchronized boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
        mRecipients.put(recipient, cookie);
        return true;
    }

    public synchronized boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) {
        return mRecipients.remove(recipient) != null;
    }

    public void die() {
        Map<IHwBinder.DeathRecipient, Long> recipients;
        synchronized (HidlServiceStandIn.class) {
            sServices.values().remove(this);
        }
        synchronized (this) {
            recipients = new LinkedHashMap<>(mRecipients);
            mRecipients.clear();
        }
        recipients.forEach(IHwBinder.DeathRecipient::serviceDied);
    }
}
