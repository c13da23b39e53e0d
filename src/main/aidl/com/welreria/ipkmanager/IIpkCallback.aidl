package com.welreria.ipkmanager;

import com.welreria.ipkmanager.IpkInfo;

interface IIpkCallback {
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString);
    void onDayNightModeCallback(int mode);
    void onLanguageCallback(int language);
    void onOverSpeedSwitchCallback(int overSpeedSwitchState);
    void onOverSpeedThresholdCallback(int getOverSpeedThreshold);
    void onTimeModeCallback(int timeMode);
    void onMeasureUnitCallback(int measureUnit);
    void onRevIpkSyncInfo(in IpkInfo ipkInfo);
}
