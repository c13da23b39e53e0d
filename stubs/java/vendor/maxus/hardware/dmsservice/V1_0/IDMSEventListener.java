// Stand-in for one of the driver monitoring service's HIDL listeners.
package vendor.maxus.hardware.dmsservice.V1_0;

import android.os.RemoteException;

public interface IDMSEventListener {
    void onDMSEvent(DMSResult dmsEvent) throws RemoteException;

    abstract class Stub implements IDMSEventListener {
    }
}
