package com.welreria.server;

interface IFotaCallback {
    void onDownloadCb(int cmdID, String appid, int status, int download_progress, int total_progress);
    void onUpgradeCb(int cmdID, String appid, int status, int upgrade_progress, int total_progress);
    void onRequestCb(int cmdID, String appid, String data, String extra);
    void onUpgradeResultCb(int cmdID, int status, String appid, String data, String extra);
    void onResponseMessageCb(int cmdID, int ret, String appid, String data, String extra);
}
