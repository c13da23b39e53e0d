package com.welreria.ipkmanager;

parcelable IpkInfo;
