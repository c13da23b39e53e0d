/*
 * Server callbacks for peer online/offline with broadcast support, for invocations, and for
 * subscriptions carrying their topic list.
 */
package ipc.fdbus;

import java.util.ArrayList;

public interface FdbusServerListener {
    void onOnline(int proc_id, boolean broadcast_support);
    void onOffline(int proc_id, boolean broadcast_support);
    void onInvoke(final FdbusMessage msg);
    void onSubscribe(FdbusMessage msg, ArrayList<SubscribeItem> topics);
}
