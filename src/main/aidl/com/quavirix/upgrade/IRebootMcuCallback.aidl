package com.quavirix.upgrade;

interface IRebootMcuCallback {
    void onRebootResult(boolean result);
}
