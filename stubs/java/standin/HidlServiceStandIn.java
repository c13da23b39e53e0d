// Stand-in for hwservicemanager and a HIDL service's binder: services registered and looked up in
// this process, each able to die and tell its linked death recipients, and sending its events to
// the listener a client handed over, for the event ids that client listens to.
package standin;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class HidlServiceStandIn<L> {
    private static final Map<Class<?>, HidlServiceStandIn<?>> sServices = new HashMap<>();

    protected interface Event<L> {
        void send(L listener) throws RemoteException;
    }

    private final Map<IHwBinder.DeathRecipient, Long> mRecipients = new LinkedHashMap<>();
    private final Set<Integer> mListened = new HashSet<>();
    protected L mListener;

    public static synchronized void register(Class<?> iface, HidlServiceStandIn<?> service) {
        sServices.put(iface, service);
    }

    public static synchronized <T> T lookup(Class<T> iface) {
        HidlServiceStandIn<?> service = sServices.get(iface);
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

    public void listen(int eventname) {
        mListened.add(eventname);
    }

    public void unlisten(int eventname) {
        mListened.remove(eventname);
    }

    /** Sends to listener, if any; false when there is none or its process is gone. */
    protected boolean send(L listener, Event<L> event) {
        if (listener == null) {
            return false;
        }
        try {
            event.send(listener);
            return true;
        } catch (RemoteException e) {
            if (listener == mListener) {
                mListener = null;
            }
            return false;
        }
    }

    protected boolean send(Event<L> event) {
        return send(mListener, event);
    }

    protected boolean isListened(int eventname) {
        return mListened.contains(eventname);
    }

    /** Sends a status event only when the client listens to its event id. */
    protected void changed(int eventname, Event<L> event) {
        if (isListened(eventname)) {
            send(event);
        }
    }
}
