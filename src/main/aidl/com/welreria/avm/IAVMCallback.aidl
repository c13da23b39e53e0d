package com.welreria.avm;

interface IAVMCallback {
    void onStatusChangeCallBack(int status);
}
