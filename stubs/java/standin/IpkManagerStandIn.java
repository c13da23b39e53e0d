// Stand-in for the head unit's instrument cluster (IPK) system service: keeps the cluster settings,
// the show mode and what the head unit injects or shares, and answers each request* by calling the
// registered callbacks back with the current value.
package standin;

import android.os.RemoteException;

import com.welreria.ipkmanager.IIpkCallback;
import com.welreria.ipkmanager.IIpkManager;
import com.welreria.ipkmanager.IpkInfo;
import com.welreria.ipkmanager.IpkManager;
import com.welreria.ipkmanager.MapInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IpkManagerStandIn extends IIpkManager.Stub {
    public static final String SERVICE_NAME = "ipk_service";
    public static final int MIN_OVERSPEED_THRESHOLD = 30;
    public static final int MAX_OVERSPEED_THRESHOLD = 200;

    private interface Callback {
        void call(IIpkCallback callback) throws RemoteException;
    }

    private final List<IIpkCallback> mCallbacks = new ArrayList<>();
    private final Map<Integer, IpkInfo> mIpkInfos = new HashMap<>();
    private int mDayNightMode;
    private int mLanguage;
    private int mTimeMode;
    private int mOverSpeedSwitch;
    private int mOverSpeedThreshold;
    private int mMeasureUnit;
    private int mMaintainRemind;
    private boolean mShowMode;
    private String mShowModeImgPath;
    private String mShowModeDefaultImg;
    private int mShowModeConduct;
    private int mShownImg;
    private MapInfo mMapInfo;
    private String mCalendar;
    private String mShareState;

    public IpkManagerStandIn() {
        restoreFactory();
    }

    /** The cluster reports an info record: kept for getIpkInfo and sent to the callbacks. */
    public void syncIpkInfo(IpkInfo info) throws RemoteException {
        mIpkInfos.put(info.getInfoId(), info);
        each(c -> c.onRevIpkSyncInfo(info));
    }

    public MapInfo mapInfo() {
        return mMapInfo;
    }

    public String calendar() {
        return mCalendar;
    }

    public String shareState() {
        return mShareState;
    }

    public int maintainRemind() {
        return mMaintainRemind;
    }

    public int shownImage() {
        return mShownImg;
    }

    public boolean inShowMode() {
        return mShowMode;
    }

    private void each(Callback call) throws RemoteException {
        for (IIpkCallback callback : new ArrayList<>(mCallbacks)) {
            call.call(callback);
        }
    }

    private static boolean within(int value, int min, int max) {
        return value >= min && value <= max;
    }

    @Override
    public void registerCallback(IIpkCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void unRegisterCallback(IIpkCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean injectMapWidgetEvent(MapInfo mapInfo) {
        mMapInfo = mapInfo;
        return mapInfo != null;
    }

    @Override
    public boolean injectCalendarInfo(int solarYear, int solarMonth, int solarDay, int week, String solarTerm) {
        if (!within(solarMonth, 1, 12) || !within(solarDay, 1, 31) || !within(week, 0, 6)) {
            return false;
        }
        mCalendar = solarYear + "-" + solarMonth + "-" + solarDay + " " + week + " " + solarTerm;
        return true;
    }

    @Override
    public boolean shareMapWidgetInfo(int size, boolean isFamiliarRoute, boolean isStartShare) {
        mShareState = isStartShare ? "map " + size + (isFamiliarRoute ? " familiar" : "") : null;
        return true;
    }

    @Override
    public boolean shareCalendarInfo(int year, int month, int day, int dayOfWeek, String lunarCalendar,
            String solarTerm) {
        if (!injectCalendarInfo(year, month, day, dayOfWeek, solarTerm)) {
            return false;
        }
        mShareState = "calendar " + lunarCalendar;
        return true;
    }

    @Override
    public boolean requestDayNightMode() throws RemoteException {
        each(c -> c.onDayNightModeCallback(mDayNightMode));
        return true;
    }

    @Override
    public boolean requestLanguage() throws RemoteException {
        each(c -> c.onLanguageCallback(mLanguage));
        return true;
    }

    @Override
    public boolean requestTimeMode() throws RemoteException {
        each(c -> c.onTimeModeCallback(mTimeMode));
        return true;
    }

    @Override
    public boolean requestOverSpeedSwitch() throws RemoteException {
        each(c -> c.onOverSpeedSwitchCallback(mOverSpeedSwitch));
        return true;
    }

    @Override
    public boolean requestOverSpeedThreshold() throws RemoteException {
        each(c -> c.onOverSpeedThresholdCallback(mOverSpeedThreshold));
        return true;
    }

    @Override
    public boolean requestMeasureUnit() throws RemoteException {
        each(c -> c.onMeasureUnitCallback(mMeasureUnit));
        return true;
    }

    @Override
    public int getDayNightMode() {
        return mDayNightMode;
    }

    @Override
    public int getLanguage() {
        return mLanguage;
    }

    @Override
    public int getTimeMode() {
        return mTimeMode;
    }

    @Override
    public int getOverSpeedSwitch() {
        return mOverSpeedSwitch;
    }

    @Override
    public int getOverSpeedThreshold() {
        return mOverSpeedThreshold;
    }

    @Override
    public int getMeasureUnit() {
        return mMeasureUnit;
    }

    @Override
    public IpkInfo getIpkInfo(int ipkInfoId) {
        return mIpkInfos.get(ipkInfoId);
    }

    @Override
    public boolean setDayNightMode(int mode) {
        boolean valid = within(mode, IpkManager.IPK_UI_MODE_DAY, IpkManager.IPK_UI_MODE_AUTO);
        mDayNightMode = valid ? mode : mDayNightMode;
        return valid;
    }

    @Override
    public boolean setLanguage(int language) {
        boolean valid = within(language, IpkManager.IPK_LANGUAGE_CN, IpkManager.IPK_LANGUAGE_AR);
        mLanguage = valid ? language : mLanguage;
        return valid;
    }

    @Override
    public boolean setTimeMode(int mode) {
        boolean valid = within(mode, IpkManager.IPK_TIME_MODE_12HOUR, IpkManager.IPK_TIME_MODE_24HOUR);
        mTimeMode = valid ? mode : mTimeMode;
        return valid;
    }

    @Override
    public boolean setOverSpeedSwitch(int state) {
        boolean valid = within(state, IpkManager.IPK_OVERSPEED_OFF, IpkManager.IPK_OVERSPEED_ON);
        mOverSpeedSwitch = valid ? state : mOverSpeedSwitch;
        return valid;
    }

    @Override
    public boolean setOverSpeedThreshold(int threshold) {
        boolean valid = within(threshold, MIN_OVERSPEED_THRESHOLD, MAX_OVERSPEED_THRESHOLD);
        mOverSpeedThreshold = valid ? threshold : mOverSpeedThreshold;
        return valid;
    }

    @Override
    public boolean setMeasureUnit(int unit) {
        boolean valid = within(unit, IpkManager.IPK_UNIT_METRIC, IpkManager.IPK_UNIT_IMPERIAL);
        mMeasureUnit = valid ? unit : mMeasureUnit;
        return valid;
    }

    @Override
    public boolean setMaintainRemind(int state) {
        boolean valid = within(state, IpkManager.REMINDER_TYPE_NOTDUE, IpkManager.REMINDER_TYPE_OVERDUE);
        mMaintainRemind = valid ? state : mMaintainRemind;
        return valid;
    }

    @Override
    public boolean restoreFactory() {
        mDayNightMode = IpkManager.IPK_UI_MODE_AUTO;
        mLanguage = IpkManager.IPK_LANGUAGE_CN;
        mTimeMode = IpkManager.IPK_TIME_MODE_24HOUR;
        mOverSpeedSwitch = IpkManager.IPK_OVERSPEED_OFF;
        mOverSpeedThreshold = 120;
        mMeasureUnit = IpkManager.IPK_UNIT_METRIC;
        mMaintainRemind = IpkManager.REMINDER_TYPE_NOTDUE;
        return true;
    }

    @Override
    public boolean showModeEnter() {
        mShowMode = true;
        mShownImg = 0;
        return true;
    }

    @Override
    public boolean showModeExit() {
        boolean wasShowing = mShowMode;
        mShowMode = false;
        return wasShowing;
    }

    @Override
    public boolean setShowModeImgPath(int imgNum, int imgSliderTime, String imgPath) {
        if (imgNum <= 0 || imgSliderTime <= 0 || imgPath == null) {
            return false;
        }
        mShowModeImgPath = imgPath;
        return true;
    }

    @Override
    public boolean setShowModeConduct(int mode) {
        boolean valid = within(mode, IpkManager.IPK_SHOW_MODE_AUTO, IpkManager.IPK_SHOW_MODE_MANUAL);
        mShowModeConduct = valid ? mode : mShowModeConduct;
        return valid;
    }

    @Override
    public boolean notifyShowModeChangeImg() {
        if (!mShowMode || mShowModeImgPath == null || mShowModeConduct != IpkManager.IPK_SHOW_MODE_MANUAL) {
            return false;
        }
        mShownImg++;
        return true;
    }

    @Override
    public boolean notifyShowModeClearImg() {
        mShowModeImgPath = mShowModeDefaultImg;
        mShownImg = 0;
        return true;
    }

    @Override
    public boolean setShowModeDefaultImg(String imgPath) {
        mShowModeDefaultImg = imgPath;
        return imgPath != null;
    }

    @Override
    public boolean requestClearServiceCycle(int type) {
        if (!within(type, IpkManager.REMINDER_TYPE_NOTDUE, IpkManager.REMINDER_TYPE_OVERDUE)) {
            return false;
        }
        mMaintainRemind = IpkManager.REMINDER_TYPE_NOTDUE;
        return true;
    }
}
