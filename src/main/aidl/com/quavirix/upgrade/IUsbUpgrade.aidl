package com.quavirix.upgrade;

import com.quavirix.upgrade.ICanNetKeepAliveCallback;
import com.quavirix.upgrade.IRebootMcuCallback;
import com.quavirix.upgrade.IUpgradeCallBack;
import com.quavirix.upgrade.IUpgradeResult;

interface IUsbUpgrade {
    void registerCallBack(IUpgradeCallBack callback, String tab);
    void unRegisterCallBack(String tab);
    String getMcuCurrentVersion();
    String getMcuOtaVersion();
    void startHeartBeatToMCU();
    void stopHeartBeatToMCU();
    void stopUpgrade(int type);
    void startUpgrade(int type, in Map file);
    void rebootMcu(int timeout, IRebootMcuCallback callback);
    void canNetKeepAlive(int timeMills, ICanNetKeepAliveCallback callback);
    void canNetHeartbeat(int timeMills);
    int getUpgradeResult();
    boolean clearFotaUpgradeCache();
    void registerUpgradeResult(IUpgradeResult callback);
}
