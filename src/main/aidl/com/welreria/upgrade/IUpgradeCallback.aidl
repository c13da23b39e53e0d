package com.welreria.upgrade;

interface IUpgradeCallback {
    void onUpgradeStatus(int flag, int progress, int component, String key);
    void onUpgradeResult(int result, int component, String key);
}
