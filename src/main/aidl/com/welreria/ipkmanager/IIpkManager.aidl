package com.welreria.ipkmanager;

import com.welreria.ipkmanager.IIpkCallback;
import com.welreria.ipkmanager.IpkInfo;
import com.welreria.ipkmanager.MapInfo;

interface IIpkManager {
    void registerCallback(IIpkCallback callback);
    void unRegisterCallback(IIpkCallback callback);
    boolean injectMapWidgetEvent(in MapInfo mapInfo);
    boolean injectCalendarInfo(int solarYear, int solarMonth, int solarDay, int week, String solarTerm);
    boolean shareMapWidgetInfo(int size, boolean isFamiliarRoute, boolean isStartShare);
    boolean shareCalendarInfo(int year, int month, int day, int dayOfWeek, String lunarCalendar, String solarTerm);
    boolean requestDayNightMode();
    boolean requestLanguage();
    boolean requestTimeMode();
    boolean requestOverSpeedSwitch();
    boolean requestOverSpeedThreshold();
    boolean requestMeasureUnit();
    int getDayNightMode();
    int getLanguage();
    int getTimeMode();
    int getOverSpeedSwitch();
    int getOverSpeedThreshold();
    int getMeasureUnit();
    IpkInfo getIpkInfo(int ipkInfoId);
    boolean setDayNightMode(int mode);
    boolean setLanguage(int language);
    boolean setTimeMode(int mode);
    boolean setOverSpeedSwitch(int state);
    boolean setOverSpeedThreshold(int threshold);
    boolean setMeasureUnit(int unit);
    boolean setMaintainRemind(int state);
    boolean restoreFactory();
    boolean showModeEnter();
    boolean showModeExit();
    boolean setShowModeImgPath(int imgNum, int imgSliderTime, String imgPath);
    boolean setShowModeConduct(int mode);
    boolean notifyShowModeChangeImg();
    boolean notifyShowModeClearImg();
    boolean setShowModeDefaultImg(String imgPath);
    boolean requestClearServiceCycle(int type);
}
