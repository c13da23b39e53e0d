package com.welreria.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the defaultvalue.xml file again on every call.
 */
public class SystemDefaultValue {

    private static final String TAG = SystemDefaultValue.class.getSimpleName();
    private static final String DEFAULTINFO = "/system/etc/defaultvalue.xml";
    private static final String DEFAULT_RADIO = "DefaultRadio";
    private static final String RADIO_TYPE = "Radio";
    private static final String COUNTRY_LIST = "CountryList";
    private static final String COUNTRY_ARRAY = "Country";
    private static final String NOTICE_TYPE_PARENT = "default";
    private static final String NOTICE_TYPE = "NoticeType";
    // bit flags as in OfflineConfigTable: AM = 1, FM = 2, DAB = 4, DRM = 8
    private static final List<String> RADIO_BANDS = Arrays.asList("AM", "FM", "DAB", "DRM");



    public static int getMessageNoticeType() {
        int noticeType = 0;
        ArrayList<String> value = getDefaultValue(NOTICE_TYPE_PARENT, NOTICE_TYPE);
        if (value != null && value.size() > 0) {
            noticeType = Integer.parseInt(value.get(0).trim());
        }
        return noticeType;
    }




    private static String getCountryName(int index) {
        String countryName = DEFAULT_RADIO;
        ArrayList<String> value = getDefaultValue(COUNTRY_LIST, COUNTRY_ARRAY);
        if (value != null && index >= 0 && index < value.size()) {
            countryName = value.get(index).split(",")[0];
        }
        return countryName;
    }


    /**
     * The radio bands of the country at index code of CountryList, else of DefaultRadio, as bit
     * flags.
     */
    public static int getRadioType(int code) {
        int radioType = 0;
        ArrayList<String> types = getDefaultValue(getCountryName(code), RADIO_TYPE);
        if (types == null || types.size() == 0) {
            types = getDefaultValue(DEFAULT_RADIO, RADIO_TYPE);
        }
        if (types != null) {
            for (String type : types) {
                if (RADIO_BANDS.contains(type)) {
                    radioType |= 1 << RADIO_BANDS.indexOf(type);
                }
            }
        }
        return radioType;
    }



    /**
     * Returns null when the file or parent is missing, so callers must handle null.
     */
    private static ArrayList<String> getDefaultValue(String parent, String key) {
        return OfflineConfigTable.getConfigValue(DEFAULTINFO, parent, key);
    }
}
