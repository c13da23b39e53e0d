package com.welreria.hardkey;

import android.view.KeyEvent;

interface IKeyPolicyCallBack {
    boolean callbackEvent(in KeyEvent event, String key);
}
