package com.quavirix.upgrade;

interface IUpgradeCallBack {
    void upgradeStatus(int id, int type, int result, String tabName);
    void upgradeResult(int id, int result, String tabName);
}
