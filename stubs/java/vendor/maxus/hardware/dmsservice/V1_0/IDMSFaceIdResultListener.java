// Stand-in for one of the driver monitoring service's HIDL listeners.
package vendor.maxus.hardware.dmsservice.V1_0;

import android.os.RemoteException;

public interface IDMSFaceIdResultListener {
    void onDmsFaceIdResult(DMSFaceIdResult dmsFaceIdResult) throws RemoteException;

    abstract class Stub implements IDMSFaceIdResultListener {
    }
}
