/*
 * Gives apps one shared client for the binder service published in ServiceManager as ipk_service,
 * wrapping its calls for display mode, language, time mode, units, over-speed settings,
 * maintenance reminders, calendar and map widget data, and show-mode images. The first get()
 * builds the instance, which looks the service up at once. A failed lookup tells connect listeners
 * false and retries on the main thread about once a second. A successful one links to the binder's
 * death, sets the connected flag and posts a connect-OK message. Every wrapper checks that flag
 * first; when it is false, the wrapper starts another lookup and returns a failure value instead
 * of waiting. Event listeners share one remote callback, which checkIpkEventCallBack registers
 * after each connect and removes when the last listener leaves.
 */
package com.welreria.ipkmanager;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ServiceManager;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements DeathRecipient so the singleton itself can be linked to the service binder and is
 * told through binderDied when that binder dies.
 */
public class IpkManager implements IBinder.DeathRecipient {
    private static final String TAG = "IPK-Client";
    private static final String SERVICE_NAME = "ipk_service";

    /**
     * Message codes for ConnectHandler: RECONNECT repeats the lookup, while CONNECT_OK and
     * CONNECT_NG pass the outcome to connect listeners on the main thread.
     */
    private static final int MSG_RECONNECT = 100;
    private static final int MSG_CONNECT_OK = 101;
    private static final int MSG_CONNECT_NG = 102;
    /**
     * Failure value the int getters return when not connected or when the remote call throws;
     * every documented result range starts at 0.
     */
    private static final int ERROR = -1;
    /**
     * Public codes for the values the getters return and the setters take, per each method's
     * javadoc; this class passes values through unchanged and never checks them against these
     * constants.
     */
    public static final int IPK_UI_MODE_DAY = 0;
    public static final int IPK_UI_MODE_NIGHT = 1;
    public static final int IPK_UI_MODE_AUTO = 2;
    public static final int IPK_LANGUAGE_CN = 0;
    public static final int IPK_LANGUAGE_EN = 1;
    public static final int IPK_LANGUAGE_ES = 2;
    public static final int IPK_LANGUAGE_AR = 3;
    public static final int IPK_TIME_MODE_12HOUR = 0;
    public static final int IPK_TIME_MODE_24HOUR = 1;
    public static final int IPK_OVERSPEED_OFF = 0;
    public static final int IPK_OVERSPEED_ON = 1;
    public static final int IPK_UNIT_METRIC = 0;
    public static final int IPK_UNIT_IMPERIAL = 1;
    public static final int REMINDER_TYPE_NOTDUE = 0;
    public static final int REMINDER_TYPE_OVERDUE = 1;
    public static final int IPK_SHOW_MODE_AUTO = 0;
    public static final int IPK_SHOW_MODE_MANUAL = 1;

    /**
     * Static copy-on-write lists, so a fan-out loop iterates over a snapshot and does not fail if
     * a listener unregisters itself during a callback; each list is also the monitor for its adds,
     * removes and fan-out loops.
     */
    private static CopyOnWriteArrayList<OnIpkConnectListener> sIpkConnectListeners = new CopyOnWriteArrayList<>();
    private static CopyOnWriteArrayList<OnIpkEventListener> sIpkEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Guards connection state (mService, mBinder, mHasConnected and the callback reset) across
     * connectService and binderDied, which can run on the caller's thread, the main thread or a
     * binder thread.
     */
    private static Object sLock = new Object();
    /**
     * Remote proxy; the wrappers read it only after hasConnected() returns true, and binderDied
     * sets it back to null.
     */
    private IIpkManager mService;
    private static IpkManager sIpkManager;
    private ConnectHandler mConnectHandler;
    private Context mContext;
    /**
     * Gate for every wrapper; true only from a successful link in connectService until the next
     * binderDied.
     */
    private boolean mHasConnected;
    /**
     * The single remote callback shared by all event listeners; null means none is registered with
     * the current service instance.
     */
    private IpkEventCallback mIpkEventCallBack;
    private IBinder mBinder;

    /**
     * Lazy singleton guarded by the class lock. The first non-null context creates the instance
     * and starts connecting on the calling thread; later calls return that same instance and
     * ignore their context. A null context logs and returns null without creating anything, so
     * callers must check the result.
     */
    public static synchronized IpkManager get(Context context) {
        if(context == null) {
            Log.e(TAG, "create IpkManager fail: illegalArgument(context = null)!");
            return null;
        }
        if(sIpkManager == null) {
            sIpkManager = new IpkManager(context);
        }
        return sIpkManager;
    }

    /**
     * Private, so only get() builds it. The handler is bound to the main looper, so retries and
     * listener notifications run on the main thread whichever thread called get().
     */
    private IpkManager(Context context) {
        mContext = context;
        mHasConnected = false;
        mConnectHandler = new ConnectHandler(Looper.getMainLooper());
        Log.d(TAG, "create IpkManager ok (" + mContext.getPackageName() + ")");
        connectService();
    }

    /**
     * Called on a binder thread when the linked service dies. All connection state is dropped,
     * including the callback reference, because that callback was registered with the dead
     * instance. connectService then either reconnects at once, posting CONNECT_OK so that a fresh
     * callback is registered, or starts the one-second retry loop.
     */
    public void binderDied() {
        Log.e(TAG, "remoteService (ipk_service) is dead, reconnect it and register callbacks!");
        synchronized (sLock) {
            mService = null;
            mBinder = null;
            mHasConnected = false;
            mIpkEventCallBack = null;
            connectService();
        }
    }

    /**
     * Returns early while already connected. Example: the service is published 2.5 s after get().
     * Lookups near 0, 1000 and 2000 ms find nothing and each sends CONNECT_NG plus a new delayed
     * RECONNECT. The lookup near 3000 ms succeeds and sends CONNECT_OK.
     */
    private void connectService() {
        synchronized (sLock) {
            if (hasConnected()) {
                return;
            }
            Log.d(TAG, "start connect " + SERVICE_NAME);
            // ServiceManager.getService returns null while nothing is published under this name.
            mBinder = ServiceManager.getService(SERVICE_NAME);
            if(mBinder == null) {
                Log.d(TAG, "get " + SERVICE_NAME + " fail: service has not start, so get it later(1000ms)");
                mConnectHandler.sendEmptyMessage(MSG_CONNECT_NG);
                mConnectHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);
                mHasConnected = false;
            } else {
                try {
                    Log.i(TAG, "get " + SERVICE_NAME + " ok: service has connected");
                    // The death link is made before the proxy is stored. If the binder is already
                    // dead, linkToDeath throws RemoteException and the catch below reports
                    // failure.
                    mBinder.linkToDeath(this, 0);
                    mService = IIpkManager.Stub.asInterface(mBinder);
                    // Clears any retries still queued from earlier failures so they do not fire
                    // after the link succeeds.
                    mConnectHandler.removeMessages(MSG_RECONNECT);
                    // Set before MSG_CONNECT_OK is sent, so hasConnected() reports true only after
                    // mService is assigned and death is linked, and before the main thread handles
                    // the message.
                    mHasConnected = true;
                    // On the main thread this notifies connect listeners and then registers the
                    // event callback, so registration always follows the connected flag set above.
                    mConnectHandler.sendEmptyMessage(MSG_CONNECT_OK);
                    Log.i(TAG, "connectService done");
                } catch (Exception e) {
                    mConnectHandler.sendEmptyMessage(MSG_CONNECT_NG);
                    mHasConnected = false;
                    Log.e(TAG, "connectService fail: RemoteException");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 功  能：注入地图小插件数据
     *
     * @param mapInfo - MapInfo , Map widget data.
     * @return true - success
     *         false  - fail
     */
    public boolean injectMapWidgetEvent(MapInfo mapInfo) {
        // Same guarded pattern as every wrapper below. When connected, the call is forwarded and
        // its result returned. Otherwise a connect attempt starts and false is returned at once,
        // so the caller should try again after onIpkServiceConnected(true). Any exception from the
        // remote call is caught, printed and mapped to false.
        try {
            if(hasConnected()) {
                return mService.injectMapWidgetEvent(mapInfo);
            } else {
                Log.e(TAG, "injectMapWidgetEvent fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：注入日历/节气信息
     *
     * @param solarYear - int , 公历整年
     *        solarMonth - int , 公历月
     *        solarDay - int , 公历日
     *        week - int , 星期
     *        solarTerm - String , 节气
     * @return true - success
     *         false  - fail
     */
    public boolean injectCalendarInfo(int solarYear, int solarMonth, int solarDay, int week, String solarTerm) {
        // The date fields and the term string are forwarded unchanged; no range or null checks
        // happen on this side.
        try {
            if(hasConnected()) {
                return mService.injectCalendarInfo(solarYear, solarMonth, solarDay, week, solarTerm);
            } else {
                Log.e(TAG, "injectCalendarInfo fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：share map widget info
     *
     * @param size - size of map widget.
     * @param isFamiliarRoute - if it is familiar Route.
     * @param isStartShare - start share the mapwidget.
     * @return true - success
     *         false  - fail
     */
    public boolean shareMapWidgetInfo(int size, boolean isFamiliarRoute, boolean isStartShare) {
        // The three arguments go straight through. The same false comes back for a refusal by the
        // service and for no connection.
        try {
            if(hasConnected()) {
                return mService.shareMapWidgetInfo(size, isFamiliarRoute, isStartShare);
            } else {
                Log.e(TAG, "shareMapWidgetInfo fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：日历小插件专用的接口，设置日历数据
     *
     * @param year - gragorian year
     * @param month - gragorian month
     * @param day - gragorian day
     * @param dayOfWeek - gragorian day of week
     * @param lunarCalendar - lunar calendar
     * @param solarTerm - solar term
     * @return true - success
     *         false  - fail
     */
    public boolean shareCalendarInfo(int year, int month, int day, int dayOfWeek
                                   , String lunarCalendar, String solarTerm) {
        // Sends the lunar string in addition to the fields that injectCalendarInfo carries; both
        // methods take the same not-connected path.
        try {
            if(hasConnected()) {
                return mService.shareCalendarInfo(year, month, day, dayOfWeek
                            , lunarCalendar, solarTerm);
            } else {
                Log.e(TAG, "shareCalendarInfo fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动请求当前Day/Night模式
     *
     * @param 无
     * @return true - success
     *         false  - fail
     */
    public boolean requestDayNightMode() {
        // Returns no mode itself. In this class a mode reaches the app only through
        // getDayNightMode or OnIpkEventListener.onRevIpkDayNightMode.
        try {
            if(hasConnected()) {
                return mService.requestDayNightMode();
            } else {
                Log.e(TAG, "requestDayNightMode fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动请求当前语言
     *
     * @param 无
     * @return true - success
     *         false  - fail
     */
    public boolean requestLanguage() {
        // A language value reaches the app only through getLanguage or onRevIpkLanguage; this call
        // returns only whether the service accepted it.
        try {
            if(hasConnected()) {
                return mService.requestLanguage();
            } else {
                Log.e(TAG, "requestLanguage fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动请求当前时间模式
     *
     * @param 无
     * @return true - success
     *         false  - fail
     */
    public boolean requestTimeMode() {
        // A time-mode value reaches the app only through getTimeMode or onRevIpkTimeMode.
        try {
            if(hasConnected()) {
                return mService.requestTimeMode();
            } else {
                Log.e(TAG, "requestTimeMode fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动请求当前超速开关
     *
     * @param 无
     * @return true - success
     *         false  - fail
     */
    public boolean requestOverSpeedSwitch() {
        // The switch state reaches the app only through getOverSpeedSwitch or
        // onRevIpkOverSpeedSwitch.
        try {
            if(hasConnected()) {
                return mService.requestOverSpeedSwitch();
            } else {
                Log.e(TAG, "requestOverSpeedSwitch fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动请求当前超速阈值
     *
     * @param 无
     * @return true - success
     *         false  - fail
     */
    public boolean requestOverSpeedThreshold() {
        // The threshold reaches the app only through getOverSpeedThreshold or
        // onRevIpkOverSpeedThreshold.
        try {
            if(hasConnected()) {
                return mService.requestOverSpeedThreshold();
            } else {
                Log.e(TAG, "requestOverSpeedThreshold fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动请求当前计量单位
     *
     * @param 无
     * @return true - success
     *         false  - fail
     */
    public boolean requestMeasureUnit() {
        // The unit reaches the app only through getMeasureUnit or onRevIpkMeasureUnit.
        try {
            if(hasConnected()) {
                return mService.requestMeasureUnit();
            } else {
                Log.e(TAG, "requestMeasureUnit fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：主动获取当前Day/Night模式
     *
     * @param 无
     * @return -1 - fail
     *         0 - day
     *         1 - night
     *         2 - auto
     */
    public int getDayNightMode() {
        // Returns ERROR both when not connected and when the remote call throws, so -1 alone does
        // not say which happened; in the first case a connect attempt also starts.
        try {
            if(hasConnected()) {
                return mService.getDayNightMode();
            } else {
                Log.e(TAG, "getDayNightMode fail: IpkService is null, try connect service");
                connectService();
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    /**
     * 功  能：主动获取当前语言
     *
     * @param 无
     * @return -1 - fail
     *         0 - Chinese
     *         1 - English
     *         2 - Spanish
     *         3 - Arabic
     */
    public int getLanguage() {
        // Compare the result with the IPK_LANGUAGE_* constants after ruling out ERROR.
        try {
            if(hasConnected()) {
                return mService.getLanguage();
            } else {
                Log.e(TAG, "getLanguage fail: IpkService is null, try connect service");
                connectService();
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    /**
     * 功  能：主动获取当前时间显示模式
     *
     * @param 无
     * @return -1 - fail
     *         0 - 12 Hours
     *         1 - 24 Hours
     */
    public int getTimeMode() {
        // A result other than ERROR matches IPK_TIME_MODE_12HOUR or IPK_TIME_MODE_24HOUR.
        try {
            if(hasConnected()) {
                return mService.getTimeMode();
            } else {
                Log.e(TAG, "getTimeMode fail: IpkService is null, try connect service");
                connectService();
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    /**
     * 功  能：主动获取当前超速开关
     *
     * @param 无
     * @return -1 - fail
     *         0 - Off
     *         1 - On
     */
    public int getOverSpeedSwitch() {
        // A result other than ERROR matches IPK_OVERSPEED_OFF or IPK_OVERSPEED_ON.
        try {
            if(hasConnected()) {
                return mService.getOverSpeedSwitch();
            } else {
                Log.e(TAG, "getOverSpeedSwitch fail: IpkService is null, try connect service");
                connectService();
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    /**
     * 功  能：主动获取当前超速阈值
     *
     * @param 无
     * @return -1 - fail
     *         OverSpeedThreshold
     */
    public int getOverSpeedThreshold() {
        // The threshold is returned exactly as the service reports it; -1 is kept for the failure
        // paths.
        try {
            if(hasConnected()) {
                return mService.getOverSpeedThreshold();
            } else {
                Log.e(TAG, "getOverSpeedThreshold fail: IpkService is null, try connect service");
                connectService();
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    /**
     * 功  能：主动获取当前计量单位
     *
     * @param 无
     * @return -1 - fail
     *         0 - metric
     *         1 - imperial
     */
    public int getMeasureUnit() {
        // A result other than ERROR matches IPK_UNIT_METRIC or IPK_UNIT_IMPERIAL.
        try {
            if(hasConnected()) {
                return mService.getMeasureUnit();
            } else {
                Log.e(TAG, "getMeasureUnit fail: IpkService is null, try connect service");
                connectService();
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    /**
     * Object-returning variant: both failure paths return null instead of ERROR, so callers must
     * null-check. ipkInfoId is passed on unchanged.
     */
    public IpkInfo getIpkInfo(int ipkInfoId) {
        try {
            if(hasConnected()) {
                return mService.getIpkInfo(ipkInfoId);
            } else {
                Log.e(TAG, "getIpkInfo fail: IpkService is null, try connect service");
                connectService();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 功  能：Day/Night模式设置
     *
     * @param 0 - day
     *        1 - night
     *        2 - auto
     * @return true - success
     *         false  - fail
     */
    public boolean setDayNightMode(int mode) {
        // The mode is not checked against the IPK_UI_MODE_* constants here. The service's answer
        // is returned as is, and false also covers no connection and remote errors.
        try {
            if(hasConnected()) {
                return mService.setDayNightMode(mode);
            } else {
                Log.e(TAG, "setDayNightMode fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：语言设置
     *
     * @param 0 - Chinese
     *        1 - English
     *        2 - Spanish
     *        3 - Arabic
     * @return true - success
     *         false  - fail
     */
    public boolean setLanguage(int language) {
        // The language code is passed through without checking it against IPK_LANGUAGE_*.
        try {
            if(hasConnected()) {
                return mService.setLanguage(language);
            } else {
                Log.e(TAG, "setLanguage fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：时间显示模式
     *
     * @param 0 - 12 Hours
     *        1 - 24 Hours
     *       @return true - success
     *               false  - fail
     */
    public boolean setTimeMode(int mode) {
        // The mode is passed through without checking it against IPK_TIME_MODE_*.
        try {
            if(hasConnected()) {
                return mService.setTimeMode(mode);
            } else {
                Log.e(TAG, "requestLanguage fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：超速开关设置
     *
     * @param 0 - Off
     *        1 - On
     * @return true - success
     *         false  - fail
     */
    public boolean setOverSpeedSwitch(int state) {
        // The state is passed through without checking it against IPK_OVERSPEED_*.
        try {
            if(hasConnected()) {
                return mService.setOverSpeedSwitch(state);
            } else {
                Log.e(TAG, "setOverSpeedSwitchOn fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：超速阈值设置
     *
     * @param threshold - 超速阈值
     *       @return true - success
     *               false  - fail
     */
    public boolean setOverSpeedThreshold(int threshold) {
        // The threshold goes to the service unchanged; no bounds are applied on this side.
        try {
            if(hasConnected()) {
                return mService.setOverSpeedThreshold(threshold);
            } else {
                Log.e(TAG, "setOverSpeedThreshold fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：车速单位设置
     *
     * @param 0 - metric
     *        1 - imperial
     * @return true - success
     *         false  - fail
     */
    public boolean setMeasureUnit(int unit) {
        // The unit is passed through without checking it against IPK_UNIT_*.
        try {
            if(hasConnected()) {
                return mService.setMeasureUnit(unit);
            } else {
                Log.e(TAG, "setMeasureUnit fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：保养提醒标志
     *
     * @param 0 - not due
     *        1 - overdue
     * @return true - success
     *         false  - fail
     */
    public boolean setMaintainRemind(int state) {
        // The state corresponds to REMINDER_TYPE_NOTDUE or REMINDER_TYPE_OVERDUE and is not
        // checked here.
        try {
            if(hasConnected()) {
                return mService.setMaintainRemind(state);
            } else {
                Log.e(TAG, "setMaintainRemind fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：恢复出厂设置（软件）
     *
     * @param none
     * @return true - success
     *         false  - fail
     */
    public boolean restoreFactory() {
        // Forwarded with no confirmation step on this side; a false caused by no connection means
        // nothing was sent.
        try {
            if(hasConnected()) {
                return mService.restoreFactory();
            } else {
                Log.e(TAG, "restoreFactory fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode进入控制接口
     *
     * @param none
     * @return true - success
     *         false  - fail
     */
    public boolean showModeEnter() {
        // Enter and exit are separate calls; this class keeps no show-mode state, so the current
        // mode lives only in the service.
        try {
            if(hasConnected()) {
                return mService.showModeEnter();
            } else {
                Log.e(TAG, "showModeEnter fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode退出控制接口
     *
     * @param none
     * @return true - success
     *         false  - fail
     */
    public boolean showModeExit() {
        // Same pattern as showModeEnter; calling it twice simply forwards twice.
        try {
            if(hasConnected()) {
                return mService.showModeExit();
            } else {
                Log.e(TAG, "showModeExit fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode图片存储路径设置接口
     *
     * @param imgNum - 图片数量
     * @param imgSliderTime - 图片轮播间隔时间
     * @param imgPath - 图片存储路径
     * @return true - success
     *         false  - fail
     */
    public boolean setShowModeImgPath(int imgNum, int imgSliderTime, String imgPath) {
        // All three values are forwarded as given; the path string is not checked for null or
        // existence here.
        try {
            if(hasConnected()) {
                return mService.setShowModeImgPath(imgNum, imgSliderTime, imgPath);
            } else {
                Log.e(TAG, "setShowModeImgPath fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode播放方式设置接口
     *
     * @param mode - 0：自动播放，1：手动播放
     * @return true - success
     *         false  - fail
     */
    public boolean setShowModeConduct(int mode) {
        // The mode corresponds to IPK_SHOW_MODE_AUTO or IPK_SHOW_MODE_MANUAL and is forwarded
        // unchecked.
        try {
            if(hasConnected()) {
                return mService.setShowModeConduct(mode);
            } else {
                Log.e(TAG, "setShowModeConduct fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode视图层更新接口
     *
     * @param none
     * @return true - success
     *         false  - fail
     */
    public boolean notifyShowModeChangeImg() {
        // Takes no arguments; only the service knows which image is current.
        try {
            if(hasConnected()) {
                return mService.notifyShowModeChangeImg();
            } else {
                Log.e(TAG, "notifyShowModeChangeImg fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode视图层清除显示接口
     *
     * @param none
     * @return true - success
     *         false  - fail
     */
    public boolean notifyShowModeClearImg() {
        // Counterpart of notifyShowModeChangeImg, with the same failure handling.
        try {
            if(hasConnected()) {
                return mService.notifyShowModeClearImg();
            } else {
                Log.e(TAG, "notifyShowModeClearImg fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：IPK showmode默认图片设置接口
     *
     * @param imgPath - 默认图片路径
     * @return true - success
     *         false  - fail
     */
    public boolean setShowModeDefaultImg(String imgPath) {
        // The path is forwarded as given, with no local check.
        try {
            if(hasConnected()) {
                return mService.setShowModeDefaultImg(imgPath);
            } else {
                Log.e(TAG, "setShowModeDefaultImg fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 功  能：保养周期清零
     *
     * @param type - 清零类型
     * @return true - success
     *         false  - fail
     */
    public boolean requestClearServiceCycle(int type) {
        // The type value is forwarded unchanged; this class defines no constants for it.
        try {
            if(hasConnected()) {
                return mService.requestClearServiceCycle(type);
            } else {
                Log.e(TAG, "requestClearServiceCycle fail: IpkService is null, try connect service");
                connectService();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Adds a listener once; null and duplicates are ignored with a log. Because
     * checkIpkEventCallBack runs under the list monitor after the add, the shared remote callback
     * is registered now if the service is connected. Otherwise a connect attempt starts, and
     * registration happens when CONNECT_OK is handled.
     */
    public void registerEventListeners(OnIpkEventListener listener) {
        if(listener == null) {
            Log.e(TAG, "registerListeners fail: illegal parameter!");
            return;
        }
        if(sIpkEventListeners.contains(listener)) {
            Log.w(TAG, "registerListeners ignore: already registered");
            return;
        }
        synchronized (sIpkEventListeners) {
            Log.d(TAG, "registerListeners: " + listener);
            sIpkEventListeners.add(listener);
            checkIpkEventCallBack();
        }
    }

    /**
     * Removing the last listener makes checkIpkEventCallBack unregister the shared remote callback
     * from the service. Null and unknown listeners are ignored.
     */
    public void unRegisterEventListeners(OnIpkEventListener listener) {
        if(listener == null) {
            Log.e(TAG, "unRegisterListeners fail: illegal parameter (listener = null)!");
            return;
        }
        if(!sIpkEventListeners.contains(listener)) {
            Log.d(TAG, "unRegisterListeners ignore: already unRegistered");
            return;
        }
        synchronized (sIpkEventListeners) {
            Log.d(TAG, "unRegisterIpkListener: " + listener);
            sIpkEventListeners.remove(listener);
            checkIpkEventCallBack();
        }
    }

    /**
     * Keeps the remote callback in step with the listener list, and every caller holds the
     * sIpkEventListeners monitor. When connected: an empty list with a callback present
     * unregisters it and clears the field; a missing callback is created and registered, even if
     * the list is empty, as when CONNECT_OK arrives before any listener; otherwise nothing
     * changes.
     */
    private void checkIpkEventCallBack() {
        try {
            if (hasConnected()) {
                if (sIpkEventListeners.isEmpty() && mIpkEventCallBack != null) {
                    Log.d(TAG, "unRegisterIpkCallBack");
                    mService.unRegisterCallback(mIpkEventCallBack);
                    mIpkEventCallBack = null;
                } else if (mIpkEventCallBack == null) {
                    Log.d(TAG, "registerIpkCallBack");
                    // A new stub each time, so after binderDied clears the field the new service
                    // instance receives a new object.
                    mIpkEventCallBack = new IpkEventCallback();
                    mService.registerCallback(mIpkEventCallBack);
                }
            } else {
                Log.e(TAG, "checkIpkEventCallBack fail: IpkService is null, try connect service");
                // Registration is deferred: a successful connect posts CONNECT_OK, whose handler
                // calls this method again.
                connectService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder stub the service calls on binder threads. Each method captures its argument in a
     * final and posts the fan-out to the main thread, so OnIpkEventListener methods always run
     * there in posting order.
     */
    private class IpkEventCallback extends IIpkCallback.Stub {
        private Handler callbackHandler;

        public IpkEventCallback() {
            // Main-looper handler, so dispatch does not depend on which thread built the callback:
            // the caller of register or the main thread handling CONNECT_OK.
            callbackHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Empty body; nothing in this class calls it.
         */
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString) {
        }

        @Override
        public void onDayNightModeCallback(final int mode) {
            // Posting instead of calling inline frees the binder thread at once. The loop holds
            // the list monitor, so register and unregister wait until every listener has seen this
            // value.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkDayNightMode(mode);
                        }
                    }
                }
            });
        }

        @Override
        //callbackHandler.post()通知语言改变：0-中文；1-英文；2-西班牙语；3-阿拉伯语
        public void onLanguageCallback(final int language) {
            // Same post-and-fan-out pattern; the code reaches each listener unchanged.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkLanguage(language);
                        }
                    }
                }
            });
        }

        @Override
        public void onOverSpeedSwitchCallback(final int overSpeedSwitchState) {
            // Same pattern for the over-speed switch state.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkOverSpeedSwitch(overSpeedSwitchState);
                        }
                    }
                }
            });
        }

        @Override
        public void onOverSpeedThresholdCallback(final int threshold) {
            // Same pattern for the threshold value.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkOverSpeedThreshold(threshold);
                        }
                    }
                }
            });
        }

        @Override
        //callbackHandler.post()通知时间模式改变：0-12小时;1-24小时
        public void onTimeModeCallback(final int timeMode) {
            // Same pattern for the time mode.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkTimeMode(timeMode);
                        }
                    }
                }
            });
        }

        @Override
        //callbackHandler.post()通知计量单位改变：0-公制;1-英制
        public void onMeasureUnitCallback(final int measureUnit) {
            // Same pattern for the measure unit.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkMeasureUnit(measureUnit);
                        }
                    }
                }
            });
        }

        @Override
        public void onRevIpkSyncInfo(final IpkInfo ipkInfo) {
            // Every listener receives the same IpkInfo instance, so a listener that changes it
            // affects the listeners called after it.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (sIpkEventListeners) {
                        for(OnIpkEventListener listener : sIpkEventListeners) {
                            listener.onRevIpkSyncInfo(ipkInfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by apps. Each method runs on the main thread with the raw codes the service
     * sent.
     */
    public interface OnIpkEventListener {
        void onRevIpkDayNightMode(int mode);

        void onRevIpkLanguage(int language);

        void onRevIpkTimeMode(int timeMode);

        void onRevIpkOverSpeedSwitch(int switchState);

        void onRevIpkOverSpeedThreshold(int threshold);

        void onRevIpkMeasureUnit(int measureUnit);

        void onRevIpkSyncInfo(IpkInfo ipkInfo);
    }

    /**
     * Reads the flag without taking sLock. True means the proxy was stored and death was linked,
     * but the service can still die before the next call; the wrappers' catch blocks absorb that
     * case.
     */
    public boolean hasConnected() {
        return mHasConnected;
    }

    /**
     * Unlike registering an event listener, this neither starts a connect attempt nor replays the
     * current state. A listener added after a successful connect hears nothing until the next
     * outcome, so also check hasConnected().
     */
    public void registerConnectListeners(OnIpkConnectListener listener) {
        if(listener == null) {
            Log.e(TAG, "registerConnectListeners fail: illegal parameter!");
            return;
        }
        if(sIpkConnectListeners.contains(listener)) {
            Log.w(TAG, "registerConnectListeners ignore: already registered");
            return;
        }
        synchronized (sIpkConnectListeners) {
            Log.d(TAG, "registerConnectListeners: " + listener);
            sIpkConnectListeners.add(listener);
        }
    }

    /**
     * Null and unknown listeners are ignored; removal does not touch the connection.
     */
    public void unRegisterConnectListeners(OnIpkConnectListener listener) {
        if(listener == null) {
            Log.e(TAG, "unRegisterConnectListeners fail: illegal parameter (listener = null)!");
            return;
        }
        if(!sIpkConnectListeners.contains(listener)) {
            Log.d(TAG, "unRegisterConnectListeners ignore: already unRegistered");
            return;
        }
        synchronized (sIpkConnectListeners) {
            Log.d(TAG, "unRegisterConnectListeners: " + listener);
            sIpkConnectListeners.remove(listener);
        }
    }

    /**
     * Called on the main thread with false after each failed lookup or link, and with true after a
     * successful one. During the retry loop, false repeats about once a second.
     */
    public interface OnIpkConnectListener {
        void onIpkServiceConnected(boolean connected);
    }

    /**
     * Bound to the main looper, so retries and connect notifications run one at a time on that
     * thread.
     */
    private class ConnectHandler extends Handler {
        public ConnectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // connectService returns at once when already connected, so a retry that still
                // fires changes nothing.
                case MSG_RECONNECT:
                    connectService();
                    break;
                case MSG_CONNECT_NG:
                    // Sent both for an empty lookup and for a failed link.
                    synchronized (sIpkConnectListeners) {
                        for (OnIpkConnectListener listener : sIpkConnectListeners) {
                            listener.onIpkServiceConnected(false);
                        }
                    }
                    break;
                case MSG_CONNECT_OK:
                    // Sent once per successful link, including each reconnect after binderDied.
                    synchronized (sIpkConnectListeners) {
                        for (OnIpkConnectListener listener : sIpkConnectListeners) {
                            listener.onIpkServiceConnected(true);
                        }
                    }
                    // Runs after listeners hear true, and ensures the event callback is registered
                    // with the service instance just connected, under the list lock as on register.
                    synchronized (sIpkEventListeners) {
                        checkIpkEventCallBack();
                    }
                    break;
            }
        }
    }
}
