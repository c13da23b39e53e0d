// Stand-in for the head unit's surround view (AVM) system service: keeps the camera type and the
// AVM state and reports state changes to the registered callbacks.
package standin;

import android.os.RemoteException;

import com.welreria.avm.IAVMCallback;
import com.welreria.avm.IAVMManager;

import java.util.ArrayList;
import java.util.List;

public class AVMManagerStandIn extends IAVMManager.Stub {
    public static final String SERVICE_NAME = "avm_service";
    public static final int STATE_EXITED = 0;

    private final List<IAVMCallback> mCallbacks = new ArrayList<>();
    private final int mCameraType;
    private int mState = STATE_EXITED;

    public AVMManagerStandIn(int cameraType) {
        mCameraType = cameraType;
    }

    @Override
    public void registerCallback(IAVMCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void unRegisterCallback(IAVMCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public int getCameraType() {
        return mCameraType;
    }

    @Override
    public int getAVMState() {
        return mState;
    }

    /** Enters the view of the given mode (STATE_EXITED leaves AVM); a negative mode is refused. */
    @Override
    public int enterAVM(int avmType) throws RemoteException {
        if (avmType < 0) {
            return -1;
        }
        mState = avmType;
        for (IAVMCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onStatusChangeCallBack(avmType);
        }
        return 0;
    }
}
