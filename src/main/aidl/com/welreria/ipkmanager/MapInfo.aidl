package com.welreria.ipkmanager;

parcelable MapInfo;
