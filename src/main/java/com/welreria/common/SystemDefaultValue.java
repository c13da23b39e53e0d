package com.welreria.common;

import java.util.ArrayList;

/**
 * No method here reads the defaultvalue.xml file; each one returns a constant.
 */
public class SystemDefaultValue {

    private static final String TAG = SystemDefaultValue.class.getSimpleName();
    private static final String DEFAULTINFO = "/system/etc/defaultvalue.xml";
    private static final String DEFAULT_RADIO = "DefaultRadio";
    private static final String RADIO_TYPE = "Radio";
    private static final String COUNTRY_LIST = "CountryList";
    private static final String COUNTRY_ARRAY = "Country";
    private static final String NOTICE_TYPE_PARANT = "default";
    private static final String NOTICE_TYPE = "NoticeType";



    public static int getMessageNoticeType() {
        int noticeType = 0;
        return noticeType;
    }




    private static String getCountryName(int index) {
        String countryName = DEFAULT_RADIO;
        return countryName;
    }


    /**
     * Returns 0 for every code.
     */
    public static int getRadioType(int code) {
        int radioType = 0;
        return radioType;
    }



    /**
     * Returns null for every argument, so callers must handle null.
     */
    private static ArrayList<String> getDefaultValue(String parant, String key) {
        return null;
    }
}
