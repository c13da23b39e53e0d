package com.welreria.hardkey;

import com.welreria.hardkey.IKeyPolicyCallBack;

interface IKeyPolicyManager {
    void registerKeyCallBack(IKeyPolicyCallBack callback, String key);
    void unRegisterKeyCallBack(String key);
    void setKeyDispatchEnable(boolean enable, String key);
    boolean isKeyDispatchEnabled(int keyCode);
    boolean setHomeKeyEnable(int type, boolean enable);
}
