/*
 * Loads vehicle configuration bytes from Android system properties once, in the constructor, and
 * exposes them through getters that read fixed byte positions or bit fields. Three 64-character
 * hex properties fill the main table and two more fill a separate IPK table; each table is a grid
 * of 4-byte rows, so a getter's [row][col] is byte row*4+col of the concatenated data. The tables
 * are only written in the constructor, and every other method just reads them. Many getters return
 * a constant, while getCarNetType and getRadioType derive values from other fields. The raw first
 * IPK string is also kept in a static field shared by all instances, which the
 * maintenance-distance getter parses directly.
 */
package com.welreria.common;

import android.content.Context;
import android.hardware.automotive.vehicle.V2_0.IVehicle;
import android.hardware.automotive.vehicle.V2_0.VehiclePropValue;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.NoSuchElementException;

public class OfflineConfig
{
    private static final String TAG = OfflineConfig.class.getSimpleName();

    private Context mContext;
    /**
     * Lookup table consulted only by getRadioType, keyed by the national code byte.
     */
    private OfflineConfigTable mConfigTable = new OfflineConfigTable();

    private static final int DB_ID_INDEX    = 1;
    private static final int DB_VALUE_INDEX = 2;

    private static final int ITEM_NUM       = 32;
    private static final int ITEM_SIZE      = 4;

    private static final int ITEM_NUM_IPK   = 16;

    /**
     * Length in characters of one valid hex property; two characters per byte gives 32 bytes, or 8
     * table rows.
     */
    private static final int ONE_CONFIG_PROPERTY_SIZE = 64;

    /**
     * Bit flags, each a distinct power of two, so several can be combined with OR in one int.
     */
    private static final int RADIO_AM        = 0x00000001;
    private static final int RADIO_FM        = 0x00000002;
    private static final int RADIO_DAB       = 0x00000004;
    private static final int RADIO_DRM       = 0x00000008;
    private static final int RADIO_DAB_EXTRA = 0x00000010;

    /**
     * Main table indexed [row][byte]; byte n of the concatenated properties sits at [n/4][n%4], so
     * byte 37 is at [9][1]. Only 96 of its 128 bytes are ever filled, so rows 24-31 always read as
     * zero.
     */
    private final byte[][] ConfigItem = new byte[ITEM_NUM][ITEM_SIZE];
    /**
     * IPK table of 64 bytes: IPK config1 fills rows 0-7 and config2 rows 8-15.
     */
    private final byte[][] ConfigItemIpk = new byte[ITEM_NUM_IPK][ITEM_SIZE];

    public static final String OFFLINE_COMPLETED = "com.welreria.mcu.OFFLINE_COMPETED" ;

    private static final int MIFA_OFFLINE_CONF_DAB = 0x1;

    private static final int MIFA_OFFLINE_CONF_DRM = 0x2;

    private static final int OPECODE_GET_DID = 0x61A;
    private static final int RPC_DATA_LEN = 25;
    /**
     * Static, so each new instance overwrites it and every instance reads the string from the most
     * recent constructor; it holds IPK config1 as read, even when that string was rejected for its
     * length.
     */
    private static String mIpkValue;

    public OfflineConfig(Context context) {
        int row = 0;
        int col = 0;
        int size = 0;

        // The table is reset to zero first, so if any of the three properties is rejected below,
        // every main getter returns 0 rather than partial data.
        for (int i = 0; i < ConfigItem.length; i++) {
            for (int j = 0; j < ConfigItem[i].length; j++) {
                ConfigItem[i][j] = 0;
            }
        }

        //read config info from property, and connvert it to byte array
        String offlineConfig1 = getValueFromProp("persist.vendor.vehicle.ivi.config1");
        String offlineConfig2 = getValueFromProp("persist.vendor.vehicle.ivi.config2");
        String offlineConfig3 = getValueFromProp("persist.vendor.vehicle.ivi.config3");

        Log.d(TAG, "OfflineConfig1:  " + offlineConfig1);
        Log.d(TAG, "OfflineConfig2:  " + offlineConfig2);
        Log.d(TAG, "OfflineConfig3:  " + offlineConfig3);

        // each property is a hex string of 64 chars (32 bytes)
        if ((offlineConfig1.length() == ONE_CONFIG_PROPERTY_SIZE) &&
            (offlineConfig2.length() == ONE_CONFIG_PROPERTY_SIZE) &&
            (offlineConfig3.length() == ONE_CONFIG_PROPERTY_SIZE)){

            // All three strings must be exactly 64 characters; one wrong length keeps the whole
            // table zeroed. Only the length is checked, not the characters.
            byte[] config1 = hexStringToByteArray(offlineConfig1);
            byte[] config2 = hexStringToByteArray(offlineConfig2);
            byte[] config3 = hexStringToByteArray(offlineConfig3);

            // Concatenating a byte[] into a string prints the array's type and identity hash, not
            // its contents.
            Log.d(TAG, "config1:  " + config1);
            Log.d(TAG, "config2:  " + config2);
            Log.d(TAG, "config3:  " + config3);

            //cfg1, cfg2, cfg3 in order, write data to ConfigItem
            for (int i = 0; i < config1.length; i++) {
                // row, col and size carry over between the three loops without a reset, so config1
                // fills rows 0-7, config2 rows 8-15 and config3 rows 16-23.
                ConfigItem[row][col] = config1[i];

                col++;
                size++;
                // Every fourth byte moves on to the next row: after the 4th byte size is 4, so the
                // 5th byte lands at [1][0].
                if (size % ITEM_SIZE == 0) {
                    row++;
                    col = 0;
                }
            }

            for (int i = 0; i < config2.length; i++) {
                ConfigItem[row][col] = config2[i];

                col++;
                size++;
                if (size % ITEM_SIZE == 0) {
                    row++;
                    col = 0;
                }
            }

            for (int i = 0; i < config3.length; i++) {
                ConfigItem[row][col] = config3[i];

                col++;
                size++;
                if (size % ITEM_SIZE == 0) {
                    row++;
                    col = 0;
                }
            }
        }

        // Reset independently of the main table, so the IPK halves are accepted or rejected on
        // their own.
        for (int i = 0; i < ConfigItemIpk.length; i++) {
            for (int j = 0; j < ConfigItemIpk[i].length; j++) {
                ConfigItemIpk[i][j] = 0;
            }
        }
        //read config info from property, and connvert it to byte array
        String offlineIpkConfig1 = getValueFromProp("persist.vendor.vehicle.ipk.config1");
        String offlineIpkConfig2 = getValueFromProp("persist.vendor.vehicle.ipk.config2");
        mIpkValue = offlineIpkConfig1;
        Log.d(TAG, "offlineIpkConfig1:  " + offlineIpkConfig1);
        Log.d(TAG, "offlineIpkConfig2:  " + offlineIpkConfig2);

        // Unlike the main properties, each IPK half is checked alone: a valid config1 fills rows
        // 0-7 even when config2 is rejected.
        if ((offlineIpkConfig1.length() == ONE_CONFIG_PROPERTY_SIZE)) {
            byte[] ipkConfig1 = hexStringToByteArray(offlineIpkConfig1);
            Log.d(TAG, "ipkConfig1:  " + ipkConfig1);
            //IpkCfg1, IpkCfg2 in order, write data to ConfigItemIpk
            row = 0;
            col = 0;
            size = 0;
            for (int i = 0; i < ipkConfig1.length; i++) {
                ConfigItemIpk[row][col] = ipkConfig1[i];
                col++;
                size++;
                if (size % ITEM_SIZE == 0) {
                    row++;
                    col = 0;
                }
            }
        }
        if ((offlineIpkConfig2.length() == ONE_CONFIG_PROPERTY_SIZE)) {
            byte[] ipkConfig2 = hexStringToByteArray(offlineIpkConfig2);
            Log.d(TAG, "ipkConfig2:  " + ipkConfig2);
            // config2 always fills rows 8-15, whether or not config1 was copied.
            row = ITEM_NUM_IPK / 2;
            // col is 0 here in every case, and size may be 0, 32 or 96, all multiples of 4, so
            // rows still advance after every four bytes.
            for (int i = 0; i < ipkConfig2.length; i++) {
                ConfigItemIpk[row][col] = ipkConfig2[i];
                col++;
                size++;
                if (size % ITEM_SIZE == 0) {
                    row++;
                    col = 0;
                }
            }
        }
    }

    /**
     * Calls android.os.SystemProperties.get(String) by reflection; Method.invoke ignores its
     * receiver for a static method. Any exception, such as the class or method not being
     * reachable, is swallowed and the empty string is returned.
     */
    public static String getValueFromProp(String key) {
        String prop = "";
        try {
            Class SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemPropertiesClass.getDeclaredMethod("get",String.class);
            prop = (String)getMethod.invoke(SystemPropertiesClass,key);
        } catch (Exception e) {

        }
        return prop;
    }

    /**
     * Fetches the default IVehicle service; a binder failure or an unregistered service is logged
     * and reported as null, so a caller must check for null.
     */
    private static IVehicle getVehicle() {
        try {
            return IVehicle.getService();
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to get IVehicle service", e);
        } catch (NoSuchElementException e) {
            Log.e(TAG, "IVehicle service not registered yet");
        }

        return null;
    }

    private static class ValueResult {
        int status;
        VehiclePropValue propValue;
    }

    /**
     * Reads two characters per byte, high nibble first: "A5" gives (10 << 4) + 5 = 165, cast to
     * byte -91. The length must be even, because for an odd length the last pass reads past the
     * end and charAt throws.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] b = new byte[len / 2];
    // 将每两个字符转换成一个字节组成的byte数组
        for (int i = 0; i < len; i += 2) {
            b[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
            .digit(s.charAt(i + 1), 16));
        }
            return b;
    }

    /* Determines whether the config value is valid or not */
    public boolean isValid()
    {
        return true;
    }

    public void refreshConfigValue()
    {

    }

    public void setOfflineConfig(){

    }


    public int getExteriorColor()
    {
        // The & 0xFF undoes Java's signed byte, so a stored 0xC8 (-56) returns 200; every
        // whole-byte getter below uses the same mask for a result in 0-255.
        int value = ConfigItem[0][0];
        return (value & 0xFF);

    }

    public int getNationalCode()
    {
        // The national code byte also feeds getCarNetType and getRadioType.
        return ConfigItem[0][1] & 0xFF;
    }


    public int getCarSeries()
    {
        return ConfigItem[0][2] & 0xFF;
    }

    /**
     * Combines three table bytes. For series 0x01, 0x11, 0x12, 0x42 or 0x43, national code 0 gives
     * 2 when telematics is 0 and 1 when it is 1 or 2, and any other code gives 4 or 3 in the same
     * way. A known series with telematics outside 0-2 returns 0 without logging, and an unknown
     * series returns 0 and logs an error. For example, series 0x11 with code 0 and telematics 2
     * gives 1.
     */
    public int getCarNetType(){
        int nType = 0;
        int code = getNationalCode();
        int series = getCarSeries();
        final int telay = getTelematics();
        switch(series){
            case 0x01:
            case 0x11:
            case 0x12:
            case 0x42:
            case 0x43:
            {
                if(code == 0){
                    switch(telay){
                        case 0:{
                            nType = 2;
                        }break;
                        case 1:
                        case 2:{
                            nType = 1;
                        }break;
                    }
                }
                else{
                    switch(telay){
                        case 0:{
                            nType = 4;
                        }break;
                        case 1:
                        case 2:{
                            nType = 3;
                        }break;
                    }
                }
            }break;
            default:{          //unknown car series, report error msg
                nType = 0;
                Log.e(TAG, "current have no this car series yet");
            }
        }
        // The mask changes nothing here, as nType is at most 4.
        return (nType & 0xFF);
    }

    public int getSunRoof()
    {
        return ConfigItem[0][3] & 0xFF;
    }

    // offset(1)
    public int getCarBodyType()
    {
        return ConfigItem[1][0] & 0xFF;
    }


    public int getHybridLevel()
    {
        return ConfigItem[1][1] & 0xFF;
    }


    public int getBrandName()
    {
        return ConfigItem[1][2] & 0xFF;
    }


    public static enum DriveHDLType {
        LeftHardDrive,
        RightHardDrive,
    }

    public DriveHDLType getDriveHDLType()
    {
        // Unlike the other getters this value is not masked, so a byte of 0x80 or above is
        // negative; only 0 and 1 match, and every other value is logged and treated as left-hand.
        int nType = ConfigItem[1][3];

        if (nType == 0)
            return DriveHDLType.LeftHardDrive;
        if (nType == 1)
            return DriveHDLType.RightHardDrive;
        Log.d(TAG, "Drive HDL TYPE is invalid : " + nType);
        return DriveHDLType.LeftHardDrive;
    }


    // offset(2)
    public int getEngine()
    {
        return ConfigItem[2][0] & 0xFF;
    }


    public int getTransmission()
    {
        return ConfigItem[2][1] & 0xFF;
    }


    public int getWheelbase()
    {
        return ConfigItem[2][2] & 0xFF;
    }


    public int getGroundClearance()
    {
        return ConfigItem[2][3] & 0xFF;
    }

    // offset(3)
    public int getRadioFrequency()
    {
        return ConfigItem[3][0] & 0xFF;
    }


    public int getRadioRange()
    {
        return ConfigItem[3][1] & 0xFF;
    }


    public int getVision()
    {
        return ConfigItem[3][2] & 0xFF;
    }


    public int getSpeaker()
    {
        return ConfigItem[3][3] & 0xFF;
    }


    // offset(4)
    public int getIpkDisplay()
    {
        return ConfigItem[4][0] & 0xFF;
    }


    public int getInfotainmentDisplayLevel()
    {
        return ConfigItem[4][1] & 0xFF;
    }


    public int getTelematics()
    {
        // The telematics byte is also read by getCarNetType, where only 0, 1 and 2 change the
        // result.
        return ConfigItem[4][2] & 0xFF;
    }

    public int getDoor()
    {
        return ConfigItem[4][3] & 0xFF;
    }

    // offset(5)
    public int getHandsFree()
    {
        return ConfigItem[5][0] & 0xFF;
    }


    public int getDABSystem()
    {
        return ConfigItem[5][1] & 0xFF;
    }


    public int getDmsSystem()
    {
        return ConfigItem[5][2] & 0xFF;
    }


    public int getPEPSSystem()
    {
        return ConfigItem[5][3] & 0xFF;
    }

    // offset(6)
    public int getDVR()
    {
        return ConfigItem[6][0] & 0xFF;
    }


    public int getTOF()
    {
        return ConfigItem[6][1] & 0xFF;
    }


    public int getUsbPort()
    {
        return ConfigItem[6][2] & 0xFF;
    }


    public int getTailGateType()
    {
        return ConfigItem[6][2] & 0xFF;
    }


    public int getIpod()
    {
        return ConfigItem[6][3] & 0xFF;
    }

    // offset(7)
    public int getSpeedAlertSystem()
    {
        return ConfigItem[7][0] & 0xFF;
    }


    public int getAutomaticEmergencyCall()
    {
        return ConfigItem[7][1] & 0xFF;
    }

    public int getMICSystem()
    {
        return ConfigItem[7][2] & 0xFF;
    }


    public int getLightSensor()
    {
        return ConfigItem[7][3] & 0xFF;
    }

    // offset(8)
    public int getFrontpanelScreen()
    {
        return ConfigItem[8][0] & 0xFF;
    }


    public int getFrontpanelTp()
    {
        return ConfigItem[8][1] & 0xFF;
    }


    public int getFrontpanelKey()
    {
        return ConfigItem[8][2] & 0xFF;
    }


    public int getAmplifier()
    {
        return ConfigItem[8][3] & 0xFF;
    }

    // offset(9)
    public int getVoiceRecognition()
    {
        return ConfigItem[9][0] & 0xFF;
    }


    public int getPeripheralKeyModule()
    {
        return ConfigItem[9][1] & 0xFF;
    }


    public int getTPSize()
    {
        return ConfigItem[9][2] & 0xFF;
    }


    public int getHardwareInfo()
    {
        return ConfigItem[9][3] & 0xFF;
    }


    // offset(10)
    public int getSeatHeating()
    {
        return ConfigItem[10][0] & 0xFF;
    }


    public int getAirConditionerSystem()
    {
        return ConfigItem[10][1] & 0xFF;
    }


    public int getAirQuality()
    {
        return ConfigItem[10][2] & 0xFF;
    }

    public boolean supportVehiclePowerOff()
    {
        // Tests bit 1 of the air quality byte and returns true when that bit is clear, so 0x02
        // gives false and 0x05 gives true; the sign extension of >> never reaches bit 1.
        return ((ConfigItem[10][2] >> 1) & 1) == 0;
    }

    public int getPowerDomainReserved()
    {
        return ConfigItem[10][3] & 0xFF;
    }

    public int getClassisDomainReserved1()
    {
        return ConfigItem[11][0] & 0xFF;
    }

    public int getClassisDomain()
    {
        return ConfigItem[11][1] & 0xFF;
    }


    public int getClassisDomainReserved2()
    {
        return ConfigItem[11][2] & 0xFF;
    }


    public int getClassisDomainReserved3()
    {
        return ConfigItem[11][3] & 0xFF;
    }

    // offset(12)
    public int getECallSystem()
    {
        return ConfigItem[12][0] & 0xFF;
    }


    public int getDimmingSystem()
    {
        return ConfigItem[12][1] & 0xFF;
    }


    public int getCockpitDomainReserved1()
    {
        return ConfigItem[12][2] & 0xFF;
    }


    public int getCockpitDomainReserved2()
    {
        return ConfigItem[12][3] & 0xFF;
    }

    // offset(13)
    public int getParkingAidSystem()
    {
        return ConfigItem[13][0] & 0xFF;
    }


    public int getAdas()
    {
        return ConfigItem[13][1] & 0xFF;
    }


    public int getDrivingDomainReserved1()
    {
        return ConfigItem[13][2] & 0xFF;
    }


    public int getOverSpeedAlarmIf()
    {
        return ConfigItem[13][3] & 0xFF;
    }

    // offset(14)
    public int getDrivingDomainReserved2()
    {
        return ConfigItem[14][0] & 0xFF;
    }


    public int getDrivingDomainReserved3()
    {
        return ConfigItem[14][1] & 0xFF;
    }


    public int getDrivingDomainReserved4()
    {
        return ConfigItem[14][2] & 0xFF;
    }


    public int getDrivingDomainReserved5()
    {
        return ConfigItem[14][3] & 0xFF;
    }

    // offset(15)
    public int getTGateTLidOperating()
    {
        return ConfigItem[15][0] & 0xFF;
    }


    public int getWpc()
    {
        return ConfigItem[15][1] & 0xFF;
    }


    public int getIbduInteraction1()
    {
        return ConfigItem[15][2] & 0xFF;
    }


    public int getIbduInteraction2()
    {
        return ConfigItem[15][3] & 0xFF;
    }

    // offset(16)
    public int getIBDUInteraction3()
    {
        return ConfigItem[16][0] & 0xFF;
    }


    public int getRearFog()
    {
        // Bit 4 of the same byte that getIBDUInteraction3 returns whole; the & 0x01 drops the sign
        // extension the byte gets when promoted to int.
        return (ConfigItem[16][0] >>> 4) & 0x01;
    }


    public int getWindshieldHeating()
    {
        return ConfigItem[16][1] & 0xFF;
    }


    public boolean supportTempParking()
    {
        // True when bit 5 of the windshield heating byte is clear, so 0x20 gives false.
        return ((ConfigItem[16][1] >>> 5) & 1) == 0;
    }


    public int getSlidingDoorType()
    {
        return ConfigItem[16][2] & 0xFF;
    }


    public int getBodygDomainReserved1()
    {
        return ConfigItem[16][3] & 0xFF;
    }

    // offset(17)
    public int getUniqueFunction()
    {
        return ConfigItem[17][0] & 0xFF;
    }


    public int getEvFuncReserved1()
    {
        return ConfigItem[17][1] & 0xFF;
    }


    public int getEvFuncReserved2()
    {
        return ConfigItem[17][2] & 0xFF;
    }


    public int getEvFuncReserved3()
    {
        return ConfigItem[17][3] & 0xFF;
    }

    // offset(18)
    public int getIcgmIpConfig()
    {
        return ConfigItem[18][0] & 0xFF;
    }


    // ipk: offset(2)
    public int getTirePressureMonitorSystem()
    {
        // Bit 3 of IPK byte 8, the byte at [2][0], as 0 or 1.
        return (ConfigItemIpk[2][0] >>> 3) & 0x01;
    }

    public int getCfgRearfog()
    {
        // Bit 7; although the promoted byte is sign-extended, masking with 0x01 after >>> 7 still
        // yields the original top bit, so 0x80 gives 1.
        return (ConfigItemIpk[2][1] >>> 7) & 0x01;
    }

    public int getBootAnimationCfg()
    {
        // Low two bits, giving 0-3; 0x07 gives 3.
        return ConfigItemIpk[2][2] & 0x03;
    }

    public int getCfgOverspeedEn()
    {
        // Bits 3-4 shifted down to give 0-3; for example 0x18 gives 3.
        return (ConfigItemIpk[2][2] >>> 3) & 0x03;
    }

    // ipk: offset(3)
    public int getAfterReset()
    {
        // getAfterReset, getAfterStart, getScr and getMileUnit each read one bit of the same IPK
        // byte [3][0], namely bits 4, 5, 6 and 7.
        return (ConfigItemIpk[3][0] >>> 4) & 0x01;
    }

    public int getAfterStart()
    {
        return (ConfigItemIpk[3][0] >>> 5) & 0x01;
    }

    public int getMileUnit()
    {
        return (ConfigItemIpk[3][0] >>> 7) & 0x01;
    }

    public int getScr()
    {
        return (ConfigItemIpk[3][0] >>> 6) & 0x01;
    }

    public int getRadioType() {
        // The value comes from mConfigTable, looked up by the national code byte [0][1], not from
        // the tables held here.
        return mConfigTable.getRadioTypeFromXml(getNationalCode());
    }

    public int getLDWSystem()
    {
        return 0;
    }


    public int getLKASystem()
    {
        return 0;
    }


    public int getAEBSystem()
    {
        return 0;
    }


    public int getElectricGlass()
    {
        return 0;
    }


    public int getPDCSystem()
    {
        return 0;
    }


    public int getCameraSystem()
    {
        return 0;
    }

    // ipk: offset(1)
    public int getRvc()
    {
        // Low nibble of IPK byte 4, giving 0-15.
        return ConfigItemIpk[1][0] & 0x0F;
    }


    public int getSideWindow()
    {
        // Bits 2-3 of IPK byte 5, giving 0-3; 0x0C gives 3.
        return (ConfigItemIpk[1][1] >>> 2) & 0x03;
    }

    public int getSteerWheelRemocon()
    {
        return 0;
    }


    public int getAuxPort()
    {
        return 0;
    }


    public int getBLISSystem()
    {
        return 0;
    }


    public int getWifiSystem()
    {
        return 0;
    }

    public int getSpeedLimit()
    {
        return 0;
    }


    public int getDrivingType() {
        return 0;
    }

    public int getDrivingType1() {
        return 0;
    }

    public int getEngineStart()
    {
        return 0;
    }


    public int getAutoFloding()
    {
        return 0;
    }

    public int getThirdRowSeat()
    {
        return 0;
    }

    public int getAirbag()
    {
        return 0;
    }


    public int getAirbags()
    {
        return 0;
    }


    public int getBeltBuckleReminder()
    {
        return 0;
    }


    public int getMobileInterconnect() {
        return 0;
    }


    public int getCourtesyLight()
    {
        return 0;
    }

    public int getAnimationLogo()
    {
        return 0;
    }


    public int getBodyImage()
    {
        return 0;
    }

    public int getTSRSystem()
    {
        return 0;
    }

    public int getAtmosphereLamp()
    {
        return 0;
    }


    public int getAtmosphereLampAdj()
    {
        return 0;
    }


    public int getAtmosphereLampColor() {
        return 0;
    }


    public int getFCWSystem()
    {
        return 0;
    }

    public int getABSSystem()
    {
        return 0;
    }

    public int getSASSystem()
    {
        return 0;
    }

    // offset(16)
    public int getDDDSystem()
    {
        // Bit 3 of the same byte that getWindshieldHeating reads whole and supportTempParking
        // tests at bit 5.
        return (ConfigItem[16][1] >>> 3) & 0x01;
    }

    public int getSmartWindow()
    {
        return 0;
    }

    public int getModelYear()
    {
        return 0;
    }

    public int getAirPurifierSystem()
    {
        return 0;
    }

    public int getACCSystem()
    {
        return 0;
    }

    public int getHUDSystem()
    {
        return 0;
    }

    public int getDecorativeLamp()
    {
        return 0;
    }

    public int getRoofHeight()
    {
        return 0;
    }

    public int getHandBrake()
    {
        return 0;
    }

    public int getHLC()
    {
        return 0;
    }

    public int getCarplay()
    {
        return 0;
    }

    public int getAutoDefrost()
    {
        return 0;
    }

    public int getBrakePedal()
    {
        return 0;
    }

    public int getPads()
    {
        return 0;
    }

    public int getApa()
    {
        return 0;
    }

    public int getAdas1()
    {
        return 0;
    }

    public int getAdas2()
    {
        return 0;
    }

    public int getSBR()
    {
        return 0;
    }

    public int getSentry()
    {
        return 0;
    }

    public int getLockWindow()
    {
        return 0;
    }

    public int getSeatMemory()
    {
        return 0;
    }

    public boolean isSky32SupportDDWS()
    {
        return false;
    }

    public boolean isSkyp32SupportBSD()
    {
        return false;
    }

    public boolean isSky32SupportRV() {
        return false;
    }


    public int getAIRSuspension()
    {
        return 0;
    }


    public int getFrontThroughDecorativeLamp()
    {
        return 0;
    }


    public int getElectricStep()
    {
        return 0;
    }


    public int getSoftwareConfig()
    {
        return 0;
    }


    public int getPedestrianAlertSystem()
    {
        return 0;
    }


    public int getActiveEco() {
        return 0;
    }

    public int getGPS() {
        return 0;
    }

    public int getIntelligentHighBeam() {
        return 0;
    }

    public int getLanguage() {
        return 0;
    }

    public int getTrailerMode() {
        return 0;
    }

    public int getWelcomeMode() {
        return 0;
    }

    public int getLowSpeedWarning() {
        return 0;
    }

    public int getLaneKeeping() {
        return 0;
    }

    public int getACC() {
        return 0;
    }

    public int getAA() {
        return 0;
    }
    public int getBackLight() {
        return 0;
    }
    public float getVoltageReminder() {
        int voltage = 0X0;
        // Decodes a byte as its high nibble in whole units plus its low nibble in tenths, so 0x35
        // gives 3 + 0.5 = 3.5; with voltage fixed at 0 the result is always 0.0.
        return ((voltage & 0xFF) >> 4) + ((voltage & 0x0F) * 0.1f);
    }

    public int getCfgLanguage() {
        // Low nibble of IPK byte 1, giving 0-15.
        return ConfigItemIpk[0][1] & 0x0F;
    }

    public int getCfgRcw() {
        // Bit 3 of IPK byte 2, as 0 or 1.
        return (ConfigItemIpk[0][2] & 0x08) >> 3;
    }

    public int getCfgHlc() {
        // Bit 5 of IPK byte 4, as 0 or 1.
        return (ConfigItemIpk[1][0] & 0x20) >> 5;
    }

    public int getCfgSeatLayout() {
        // Masks bits 3-4 without shifting, so the result is 0, 8, 16 or 24 rather than 0-3.
        return ConfigItemIpk[3][3] & 0x18;
    }

    public int getCfgHvac() {
        // Bits 6-7 as 0-3: the byte is sign-extended to int, but & 0xC0 keeps only those two bits,
        // so 0xC0 gives 3.
        return (ConfigItemIpk[4][1] & 0xC0) >> 6;
    }

    private int getValue(String value) {
        // Parses base 16; a non-hex character makes Integer.parseInt throw NumberFormatException,
        // which is not caught here or by getCfgMainteanceDistance.
        return Integer.parseInt(value, 16);
    }

    // four hex chars of the first ipk config string, starting at char 52
    public int getCfgMainteanceDistance() {
      // Chars 52-55 are bytes 26-27 of IPK config1, that is ConfigItemIpk[6][2] then [6][3] as a
      // big-endian 16-bit value, so "01F4" gives 500. This reads the stored string, not the table.
      // A string that is not 64 chars gives 0, as the table does.
      if (mIpkValue.length() != ONE_CONFIG_PROPERTY_SIZE) {
          return 0;
      }
      int distanceStart = 52;
      int distanceEnd = distanceStart + 4;
      // Chars 52-55 lie inside the 64-character string checked above, so the substring cannot go
      // out of range.
      return getValue(mIpkValue.substring(distanceStart, distanceEnd));
    }
}
