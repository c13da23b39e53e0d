/*
 * Reads /system/etc/offline_config.xml on demand and answers lookups from it; nothing is cached,
 * so every call opens and parses the file again. The static getConfigValue walks the XML with a
 * pull parser and collects the text of every child element named key inside the element named
 * parent. The public getConfigValue binds it to this class's file, and getRadioTypeFromXml chains
 * two lookups: a CountryList entry picked by index gives a country name, and that name's Radio
 * children give band strings. The band strings are folded into an int of bit flags. The many
 * public index and sub-index constants are not read anywhere in this class.
 */
package com.welreria.common;

import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析 offline_config.xml 文件的类
 */
public class OfflineConfigTable {
    private static final String TAG = "OfflineConfigTable";
    /**
     * Absolute path on the device image; when it cannot be opened, every lookup returns null and
     * getRadioTypeFromXml returns 0.
     */
    private static final String OFFLINE_CONFIG_FILE = "/system/etc/offline_config.xml";
    private static final String DEFAULT_NATIONAL_SHORT_NAME = "CN";
    /**
     * Element names in the XML, matched case-sensitively. DEFAULT_RADIO also serves as a country
     * name and as the fallback element for radio bands.
     */
    private static final String COUNTRY_LIST = "CountryList";
    private static final String COUNTRY_ARRAY = "Country";
    private static final String DEFAULT_RADIO = "DefaultRadio";
    private static final String RADIO_TYPE = "Radio";

    /**
     * Each feature gets a pair: an index (0x00 to 0x12 here) and a sub-index (0x00 to 0x03), so
     * each index value groups up to four entries.
     */
    public static final int EXTERIOR_COLOR_IDX = 0x00;
    public static final int EXTERIOR_COLOR_SUB_IDX = 0x00;
    public static final int NATIONAL_CODE_IDX = 0x00;
    public static final int NATIONAL_CODE_SUB_IDX = 0x01;
    public static final int CAR_SERIES_IDX = 0x00;
    public static final int CAR_SERIES_SUB_IDX = 0x02;
    public static final int SUN_ROOF_IDX = 0x00;
    public static final int SUN_ROOF_SUB_IDX = 0x03;

    public static final int BODY_TYPE_IDX = 0x01;
    public static final int BODY_TYPE_SUB_IDX = 0x00;
    public static final int HYBRID_LEVEL_IDX = 0x01;
    public static final int HYBRID_LEVEL_SUB_IDX = 0x01;
    public static final int BRAND_NAME_IDX = 0x01;
    public static final int BRAND_NAME_SUB_IDX = 0x02;
    public static final int DRIVE_HDL_IDX = 0x01;
    public static final int DRIVE_HDL_SUB_IDX = 0x03;

    public static final int ENGINE_IDX = 0x02;
    public static final int ENGINE_SUB_IDX = 0x00;
    public static final int TRANSMISSION_IDX = 0x02;
    public static final int TRANSMISSION_SUB_IDX = 0x01;
    public static final int WHEELBASE_IDX = 0x02;
    public static final int WHEELBASE_SUB_IDX = 0x02;
    public static final int GC_IDX = 0x02;
    public static final int GC_SUB_IDX = 0x03;

    public static final int RADIO_FREQUENCY_IDX = 0x03;
    public static final int RADIO_FREQUENCY_SUB_IDX = 0x00;
    public static final int RADIO_RANGE_IDX = 0x03;
    public static final int RADIO_RANGE_SUB_IDX = 0x01;
    public static final int VISION_IDX = 0x03;
    public static final int VISION_SUB_IDX = 0x02;
    public static final int SPEAKER_IDX = 0x03;
    public static final int SPEAKER_SUB_IDX = 0x03;

    public static final int IPK_DISPLAY_IDX = 0x04;
    public static final int IPK_DISPLAY_SUB_IDX = 0x00;
    public static final int DISPLAY_LEVEL_IDX = 0x04;
    public static final int DISPLAY_LEVEL_SUB_IDX = 0x01;
    public static final int TELEMATICS_IDX = 0x04;
    public static final int TELEMATICS_SUB_IDX = 0x02;
    public static final int DOOR_IDX = 0x04;
    public static final int DOOR_SUB_IDX = 0x03;

    public static final int HANDS_FREE_IDX = 0x05;
    public static final int HANDS_FREE_SUB_IDX = 0x00;
    public static final int DAB_IDX = 0x05;
    public static final int DAB_SUB_IDX = 0x01;
    public static final int DMS_IDX = 0x05;
    public static final int DMS_SUB_IDX = 0x02;
    public static final int PEPS_IDX = 0x05;
    public static final int PEPS_SUB_IDX = 0x03;

    public static final int DVR_IDX = 0x06;
    public static final int DVR_SUB_IDX = 0x00;
    public static final int TOF_IDX = 0x06;
    public static final int TOF_SUB_IDX = 0x01;
    public static final int USB_PORT_IDX = 0x06;
    public static final int USB_PORT_SUB_IDX = 0x02;
    public static final int TAIL_GATE_TYPE_IDX = 0x06;
    public static final int TAIL_GATE_TYPE_SUB_IDX = 0x02;
    public static final int IPOD_IDX = 0x06;
    public static final int IPOD_SUB_IDX = 0x03;

    public static final int SPEED_ALERT_SYSTEM_IDX = 0x07;
    public static final int SPEED_ALERT_SYSTEM_SUB_IDX = 0x00;
    public static final int AUTOMATIC_EMERGENCY_CALL_IDX = 0x07;
    public static final int AUTOMATIC_EMERGENCY_CALL_SUB_IDX = 0x01;
    public static final int MIC_IDX = 0x07;
    public static final int MIC_SUB_IDX = 0x02;
    public static final int LIGHT_SENSOR_IDX = 0x07;
    public static final int LIGHT_SENSOR_SUB_IDX = 0x03;

    public static final int FRONTPANEL_SCREEN_IDX = 0x08;
    public static final int FRONTPANEL_SCREEN_SUB_IDX = 0x00;
    public static final int FRONTPANEL_TP_IDX = 0x08;
    public static final int FRONTPANEL_TP_SUB_IDX = 0x01;
    public static final int FRONTPANEL_KEY_IDX = 0x08;
    public static final int FRONTPANEL_KEY_SUB_IDX = 0x02;
    public static final int AMPLIFIER_IDX = 0x08;
    public static final int AMPLIFIER_SUB_IDX = 0x03;

    public static final int VOICE_RECOGNITION_IDX = 0x09;
    public static final int VOICE_RECOGNITION_SUB_IDX = 0x00;
    public static final int PERIPHERAL_KEY_MODULE_IDX = 0x09;
    public static final int PERIPHERAL_KEY_MODULE_SUB_IDX = 0x01;
    public static final int TP_SIZE_IDX = 0x09;
    public static final int TP_SIZE_SUB_IDX = 0x02;
    public static final int HARDWARE_INFO_IDX = 0x09;
    public static final int HARDWARE_INFO_SUB_IDX = 0x03;

    public static final int SEAT_HEATING_IDX = 0x0A;
    public static final int SEAT_HEATING_SUB_IDX = 0x00;
    public static final int AIR_CONDITIONER_IDX = 0x0A;
    public static final int AIR_CONDITIONER_SUB_IDX = 0x01;
    public static final int AIR_QUALITY_IDX = 0x0A;
    public static final int AIR_QUALITY_SUB_IDX = 0x02;
    public static final int POWER_DOMAIN_RESERVED_IDX = 0x0A;
    public static final int POWER_DOMAIN_RESERVED_SUB_IDX = 0x03;

    public static final int CLASSIS_DOMAIN_RESERVED1_IDX = 0x0B;
    public static final int CLASSIS_DOMAIN_RESERVED1_SUB_IDX = 0x00;
    public static final int CLASSIS_DOMAIN_IDX = 0x0B;
    public static final int CLASSIS_DOMAIN_SUB_IDX = 0x01;
    public static final int CLASSIS_DOMAIN_RESERVED2_IDX = 0x0B;
    public static final int CLASSIS_DOMAIN_RESERVED2_SUB_IDX = 0x02;
    public static final int CLASSIS_DOMAIN_RESERVED3_IDX = 0x0B;
    public static final int CLASSIS_DOMAIN_RESERVED3_SUB_IDX = 0x03;

    public static final int ECALL_IDX = 0x0C;
    public static final int ECALL_SUB_IDX = 0x00;
    public static final int DIMMING_IDX = 0x0C;
    public static final int DIMMING_SUB_IDX = 0x01;
    public static final int COCKPIT_DOMAIN_RESERVED1_IDX = 0x0C;
    public static final int COCKPIT_DOMAIN_RESERVED1_SUB_IDX = 0x02;
    public static final int COCKPIT_DOMAIN_RESERVED2_IDX = 0x0C;
    public static final int COCKPIT_DOMAIN_RESERVED2_SUB_IDX = 0x03;

    public static final int PARKING_AID_SYSTEM_IDX = 0x0D;
    public static final int PARKING_AID_SYSTEM_SUB_IDX = 0x00;
    public static final int ADAS_IDX = 0x0D;
    public static final int ADAS_SUB_IDX = 0x01;
    public static final int DRIVING_DOMAIN_RESERVED1_IDX = 0x0D;
    public static final int DRIVING_DOMAIN_RESERVED1_SUB_IDX = 0x02;
    public static final int OVERSPEED_ALARM_IDX = 0x0D;
    public static final int OVERSPEED_ALARM_SUB_IDX = 0x03;

    public static final int DRIVING_DOMAIN_RESERVED2_IDX = 0x0E;
    public static final int DRIVING_DOMAIN_RESERVED2_SUB_IDX = 0x00;
    public static final int DRIVING_DOMAIN_RESERVED3_IDX = 0x0E;
    public static final int DRIVING_DOMAIN_RESERVED3_SUB_IDX = 0x01;
    public static final int DRIVING_DOMAIN_RESERVED4_IDX = 0x0E;
    public static final int DRIVING_DOMAIN_RESERVED4_SUB_IDX = 0x02;
    public static final int DRIVING_DOMAIN_RESERVED5_IDX = 0x0E;
    public static final int DRIVING_DOMAIN_RESERVED5_SUB_IDX = 0x03;

    public static final int TAIL_GATE_IDX = 0x0F;
    public static final int TAIL_GATE_SUB_IDX = 0x00;
    public static final int PHONE_WARELESS_CHARGING_IDX = 0x0F;
    public static final int PHONE_WARELESS_CHARGING_SUB_IDX = 0x01;
    public static final int IBDU_INTERACTION1_IDX = 0x0F;
    public static final int IBDU_INTERACTION1_SUB_IDX = 0x02;
    public static final int IBDU_INTERACTION2_IDX = 0x0F;
    public static final int IBDU_INTERACTION2_SUB_IDX = 0x03;

    public static final int IBDU_INTERACTION3_IDX = 0x10;
    public static final int IBDU_INTERACTION3_SUB_IDX = 0x00;
    public static final int WINDSHIELD_HEATING_IDX = 0x10;
    public static final int WINDSHIELD_HEATING_SUB_IDX = 0x01;
    public static final int SLIDING_DOOR_IDX = 0x10;
    public static final int SLIDING_DOOR_SUB_IDX = 0x02;
    public static final int BODY_DOMAIN_RESERVED1_IDX = 0x10;
    public static final int BODY_DOMAIN_RESERVED1_SUB_IDX = 0x03;

    public static final int EV_FUNC_IDX = 0x11;
    public static final int EV_FUNC_SUB_IDX = 0x00;
    public static final int EV_FUNC_RESERVED1_IDX = 0x11;
    public static final int EV_FUNC_RESERVED1_SUB_IDX = 0x01;
    public static final int EV_FUNC_RESERVED2_IDX = 0x11;
    public static final int EV_FUNC_RESERVED2_SUB_IDX = 0x02;
    public static final int EV_FUNC_RESERVED3_IDX = 0x11;
    public static final int EV_FUNC_RESERVED3_SUB_IDX = 0x03;

    public static final int ICGM_IP_ADDR_IDX = 0x12;
    public static final int ICGM_IP_ADDR_SUB_IDX = 0x00;
    public static final int ICGM_FUNC_RESERVED1_IDX = 0x12;
    public static final int ICGM_FUNC_RESERVED1_SUB_IDX = 0x01;
    public static final int ICGM_FUNC_RESERVED2_IDX = 0x12;
    public static final int ICGM_FUNC_RESERVED2_SUB_IDX = 0x02;
    public static final int ICGM_FUNC_RESERVED3_IDX = 0x12;
    public static final int ICGM_FUNC_RESERVED3_SUB_IDX = 0x03;

    /**
     * A second set of pairs whose index values restart at 0x00, so they share numbers with the
     * pairs above and can only be told apart by which set a caller uses.
     */
    public static final int CFG_LANGUAGE_IDX = 0x00;
    public static final int CFG_LANGUAGE_SUB_IDX = 0x01;
    public static final int CFG_RCW_IDX = 0x00;
    public static final int CFG_RCW_SUB_IDX = 0x02;
    public static final int RVC_IDX = 0x01;
    public static final int RVC_SUB_IDX = 0x00;
    public static final int CFG_HLC_IDX = 0x01;
    public static final int CFG_HLC_SUB_IDX = 0x00;
    public static final int SideWindow_IDX = 0x01;
    public static final int SideWindow_SUB_IDX = 0x01;
    public static final int TPMS_IDX = 0x02;
    public static final int TPMS_SUB_IDX = 0x00;
    public static final int REAR_FOG_IDX = 0x02;
    public static final int REAR_FOG_SUB_IDX = 0x01;
    public static final int BOOT_ANIMATION_IDX = 0x02;
    public static final int BOOT_ANIMATION_SUB_IDX = 0x02;
    public static final int MILE_UNIT_IDX = 0x03;
    public static final int MILE_UNIT_SUB_IDX = 0x00;
    public static final int CFG_SEAT_LAYOUT_IDX = 0x03;
    public static final int CFG_SEAT_LAYOUT_SUB_IDX = 0x03;
    public static final int CFG_HVAC_IDX = 0x04;
    public static final int CFG_HVAC_SUB_IDX = 0x01;


    /**
     * Holds no state, so any two instances give the same answers.
     */
    public OfflineConfigTable() {
        Log.d(TAG, "new  OfflineConfigTable");
    }


    /**
     * The code argument is a zero-based position in the CountryList's Country entries. For
     * example, if there are three entries, code 2 picks the third and code 3 falls back to
     * DefaultRadio.
     */
    public int getRadioTypeFromXml(int code) {
        // bit flags: AM = 1, FM = 2, DAB = 4, DRM = 8
        int radioType = 0;

        String countryName = DEFAULT_RADIO;
        // First parse of the file; the band lookup below parses it again, and once more if it
        // falls back.
        ArrayList<String> value = getConfigValue(COUNTRY_LIST, COUNTRY_ARRAY);
        if(value != null && value.size() > 0){
            try{
                // The country name is the text before the first comma, or the whole text if it has
                // no comma. It is then used as an element name in the second lookup.
                countryName = value.get(code).split(",")[0]; // get country name by national code
            }catch (Exception e){
                countryName = DEFAULT_RADIO;
            }
        }else{
            // Reached only when the file, the CountryList element or its Country children are
            // missing; the name stays DefaultRadio.
            Log.e(TAG,"countryName() code = "+code+" is invalid");
        }

        Log.d(TAG,"country = "+countryName);

        try {

            // When the country lookup failed above, this already queries DefaultRadio, and the
            // else branch below would query it a second time.
            ArrayList<String> codeList = getConfigValue(countryName, RADIO_TYPE); // get radio type by country name
            // Strings are compared exactly, with no trimming or case folding. Radio entries FM and
            // DAB give 2 | 4 = 6; AM listed twice still gives 1; an entry such as " FM" or "fm"
            // adds nothing.
            if( codeList != null && codeList.size() > 0){
                for (String type : codeList) {
                    if (type.equals("AM")) {
                        radioType |= 1;
                    } else if (type.equals("FM")) {
                        radioType |= 2;
                    } else if (type.equals("DAB")) {
                        radioType |= 4;
                    } else if (type.equals("DRM")) {
                        radioType |= 8;
                    }
                }
            } else {
                // The fallback runs only when the country has no Radio children at all. A country
                // whose entries are all unrecognised returns 0 and does not fall back.
                codeList = getConfigValue(DEFAULT_RADIO, RADIO_TYPE);
                if (codeList != null && codeList.size() > 0) { // can not find country_name ,use default radio type
                    for (String type : codeList) {
                        if (type.equals("AM")) {
                            radioType |= 1;
                        } else if (type.equals("FM")) {
                            radioType |= 2;
                        } else if (type.equals("DAB")) {
                            radioType |= 4;
                        } else if (type.equals("DRM")) {
                            radioType |= 8;
                        }
                    }
                } else {
                    Log.w(TAG,"Radio type config is empty");
                }
            }
        } catch (Exception e) {
            // Any exception here keeps the bits set so far and still returns normally.
            Log.e(TAG,"Get Radio Type error : " + e.toString());
        }
        // 0 means no band was found; callers cannot tell that apart from a missing file.
        return radioType;
    }

    /**
     * Returns the text of every key element nested inside the parent element, in document order,
     * with tag names matched case-sensitively. Returns null when parent never appears or the file
     * cannot be opened, and an empty list when parent has no key children. If parent appears more
     * than once, only the last occurrence's values are returned.
     */
    public ArrayList<String> getConfigValue(String parent, String key){
        return getConfigValue(OFFLINE_CONFIG_FILE, parent, key);
    }

    /**
     * Package-visible so other classes in this package can run the same parse against a different
     * XML path; the public overload fixes the path to OFFLINE_CONFIG_FILE.
     */
    static ArrayList<String> getConfigValue(String file, String parent, String key){
        InputStream xmlFile = null;
        // Stays null until the parent element opens, which is how callers tell a missing parent
        // (null) from a parent with no key children (empty list).
        ArrayList<String> keyValueList = null;
        // True only between the start and end tags of parent, gating which key elements are
        // collected.
        boolean match = false;
        try {
            // A missing or unreadable file throws here and lands in the catch below, so the result
            // is null.
            xmlFile = new FileInputStream(file);

            XmlPullParser xmlPullParser = Xml.newPullParser();
            // The stream is decoded as UTF-8 whatever the XML declaration says.
            xmlPullParser.setInput(xmlFile, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xmlPullParser.getName();
                        // A fresh list replaces any values gathered from an earlier parent
                        // element.
                        if (parent.equals(nodeName)) {
                            match = true;
                            keyValueList = new ArrayList<String>();
                        }

                        // Key elements outside parent are ignored. nextText() leaves the parser on
                        // the key's end tag, so next() resumes after it.
                        if (match && key.equals(nodeName)) {
                            // nextText throws if the key element contains child elements. The
                            // catch below then returns whatever has been gathered so far.
                            String value = xmlPullParser.nextText();
                            keyValueList.add(value);
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // Closing parent stops collection. Key elements after it are not added to
                        // the list already gathered.
                        if (parent.equals(xmlPullParser.getName())) {
                            match = false;
                            Log.i(TAG,"XmlPullParser end");
                        }
                        break;
                }
                // Advancing after the switch handles every event type; text, comments and other
                // tags fall through untouched.
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            // A parse error partway through returns the values collected so far, or null if parent
            // was not reached.
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including parse failures; a failure to close is
            // printed and does not change the result.
            if (xmlFile != null) {
                try {
                    xmlFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return  keyValueList;
    }

}
