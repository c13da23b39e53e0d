package com.quavirix.upgrade;

interface IUpgradeResult {
    void onResult(int result);
}
