package com.welreria.server;

import com.welreria.server.IFotaCallback;

interface IFota {
    void registerCallback(IFotaCallback callback, String appid);
    void startUpgrade(int cmdID, String data);
    void startDownload();
    void stopDownload();
    void requestNewVersion();
    void requestUpgradeResult();
    String getUpgradeCondition();
}
