package com.welreria.avm;

import com.welreria.avm.IAVMCallback;

interface IAVMManager {
    void registerCallback(IAVMCallback callback);
    void unRegisterCallback(IAVMCallback callback);
    int getCameraType();
    int getAVMState();
    int enterAVM(int avmType);
}
