/*
 * Client callbacks for peer online/offline by process id and for incoming messages.
 */
package ipc.fdbus;

public interface FdbusClientListener {
    void onOnline(int proc_id);
    void onOffline(int proc_id);
    void onReply(FdbusMessage msg);
    void onGetEvent(FdbusMessage msg);
    void onBroadcast(FdbusMessage msg);
}
