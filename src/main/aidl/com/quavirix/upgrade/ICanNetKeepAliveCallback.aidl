package com.quavirix.upgrade;

interface ICanNetKeepAliveCallback {
    void onCanNetKeepAliveResult(boolean result);
}
