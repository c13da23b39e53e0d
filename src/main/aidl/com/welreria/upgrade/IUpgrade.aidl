package com.welreria.upgrade;

import com.welreria.upgrade.IUpgradeCallback;

interface IUpgrade {
    void registerCallBack(IUpgradeCallback callback, String key);
    void unRegisterCallBack(String key);
    void startUpgrade(int type, String name);
    String getUpgradeResult();
}
