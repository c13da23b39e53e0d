// Stand-in for the head unit's power service: keeps the power, screen, brightness and boot
// animation states, moves them on the user's and the vehicle's requests and reports each change.
package standin;

import vendor.maxus.hardware.power.V1_0.IMaxusPowerService;
import vendor.maxus.hardware.power.V1_0.IVehiclePowerManagerListener;

public class MaxusPowerServiceStandIn extends HidlServiceStandIn<IVehiclePowerManagerListener> implements IMaxusPowerService {
    public static final int POWER_RUN = 1;
    public static final int POWER_TEMP_RUN = 2;
    public static final int POWER_STAND_BY = 3;
    public static final int USER_CONTINUE_USE = 1;
    public static final int USER_AGREE_SLEEP = 2;
    public static final int SCREEN_OFF = 0;
    public static final int SCREEN_ON = 1;
    public static final int DEVICE_ANDROID = 0;
    public static final int DEVICE_BOTH = 1;
    public static final int BOOT_ANIM_PLAYING = 0;
    public static final int BOOT_ANIM_COMPLETED = 1;
    public static final int MAX_BRIGHTNESS = 100;

    private int mPowerState;
    private int mScreenState = SCREEN_ON;
    private final int[] mBrightness = {MAX_BRIGHTNESS / 2, MAX_BRIGHTNESS / 2};
    private int mBootAnimState = BOOT_ANIM_PLAYING;
    private final long mBootAnimStart = System.currentTimeMillis();
    private int mTenMinDialogs;

    public static MaxusPowerServiceStandIn start(int powerState) {
        MaxusPowerServiceStandIn service = new MaxusPowerServiceStandIn();
        service.mPowerState = powerState;
        register(IMaxusPowerService.class, service);
        return service;
    }

    /** The vehicle moves the head unit to another power state. */
    public void setPowerState(int state) {
        int last = mPowerState;
        mPowerState = state;
        send(l -> l.OnPowerStateChanged(state, last));
    }

    /** Ignition is off while the head unit runs on: it asks the user, counting the times asked. */
    public void requestTenMinuteDialog() {
        int times = ++mTenMinDialogs;
        send(l -> l.OnReqShowTenMinDialog(times));
    }

    /** The vehicle shuts the head unit down, to suspend-to-RAM when strEnabled is 1. */
    public void requestShutdown(int shutdownMode, int strEnabled) {
        send(l -> l.OnReqShutDown(shutdownMode, strEnabled));
    }

    /** The brightness of the cluster display, set with DEVICE_BOTH. */
    public int clusterBrightness() {
        return mBrightness[DEVICE_BOTH];
    }

    @Override
    public int GetCurrentPowerState() {
        return mPowerState;
    }

    @Override
    public int GetScreenState() {
        return mScreenState;
    }

    @Override
    public void SetScreenState(int state, String pkgName) {
        if (state == SCREEN_OFF || state == SCREEN_ON) {
            mScreenState = state;
            send(l -> l.OnScreenStateChanged(state));
        }
    }

    private void setBrightness(int value, int deviceId, int notifyFlag) {
        if (value < 0 || value > MAX_BRIGHTNESS) {
            return;
        }
        mBrightness[DEVICE_ANDROID] = value;
        if (deviceId == DEVICE_BOTH) {
            mBrightness[DEVICE_BOTH] = value;
        }
        send(l -> l.OnBrightnessChanged(value, notifyFlag));
    }

    @Override
    public void SetBrightness(int value, int deviceId) {
        setBrightness(value, deviceId, 0);
    }

    @Override
    public void SetBrightnessNotify(int value, int notifyFlag) {
        setBrightness(value, DEVICE_BOTH, notifyFlag);
    }

    @Override
    public int GetBrightness() {
        return mBrightness[DEVICE_ANDROID];
    }

    @Override
    public int GetBootAnimState() {
        return mBootAnimState;
    }

    @Override
    public void ExitBootAnimation() {
        if (mBootAnimState == BOOT_ANIM_PLAYING) {
            mBootAnimState = BOOT_ANIM_COMPLETED;
            int playTime = (int) (System.currentTimeMillis() - mBootAnimStart);
            send(l -> l.OnBootAnimStateChanged(BOOT_ANIM_COMPLETED, playTime));
        }
    }

    @Override
    public void SendUserOp(int opId) {
        if (opId == USER_CONTINUE_USE) {
            setPowerState(POWER_RUN);
        } else if (opId == USER_AGREE_SLEEP) {
            setPowerState(POWER_STAND_BY);
        }
    }

    @Override
    public void registerMaxusPowerServiceListener(IVehiclePowerManagerListener listener) {
        mListener = listener;
    }
}
