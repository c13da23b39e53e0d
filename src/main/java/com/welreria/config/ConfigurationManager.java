/*
 * Wraps a system binder service, looked up under a fixed name, behind one process-wide instance,
 * and forwards integer configuration lookups and a text-result query to it. getInstance builds the
 * instance under a lock. The constructor resolves the binder through getService and throws if it
 * is missing, so any instance that exists already holds a stub that getConfig and getResultLog
 * call directly. The long list of public String constants gives key strings that callers can pass
 * to getConfig; the class itself reads none of them. Remote failures reach callers as unchecked
 * exceptions, not as error values.
 */
package com.welreria.config;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class ConfigurationManager {

	/**
	 * The single shared instance. It stays null until a construction succeeds and is only written
	 * inside the sLock block in getInstance.
	 */
	private static ConfigurationManager mConfigurationManager;
	/**
	 * Key strings for getConfig. Only the string value travels to the service, so callers must
	 * pass the constant's value exactly as written, including its case.
	 */
	public final static String  EXTERIORCOLOR = "ExteriorColor";
	public final static String  NATIONALCODE = "NationalCode";
	public final static String  CARSERIES = "CarSeries";
	public final  static String  ROOF = "Roof";
	public final  static String  BODYTYPE ="BodyType";
	public final  static String  HYBRIDLEVEL = "HybridLevel";
	public final  static String  BRANDNAME ="BrandName";
	public final  static String  DRIVETYPE = "DriveType";
	public final  static String  ENGINE = "Engine";
	public final  static String  TRANSMISSION = "Transmission";
	public final  static String  WHEELBASE ="Wheelbase";
	public final  static String  GRANDCLEARANCE ="GrandClearance";
	public final  static String  FMFREQUENCY = "FMFrequency";
	public final  static String  AMFREQUENCY = "AMFrequency";
	public final  static String  FMRANGE = "FMRange";
	public final  static String  AMRANGE ="AMRange";
	public final  static String  VISION = "Vision";
	public final  static String  SPEAKER = "Speaker";
	public final  static String  IPKDISPLAY = "IpkDisplay";
	public final  static String  DISPLAYLEVEL = "DisplayLevel";
	public final  static String  TELEMATICS = "Telematics";
	public final  static String  DOOR = "Door";
	public final  static String  HANDSFREE = "HandsFree";
	public final  static String  DAB = "DAB";
	public final  static String  DMS_CFG = "DMS_CFG";
	public final  static String  PEPS = "PEPS";
	public final  static String  DVR = "DVR";
	public final  static String  TOF = "TOF";
	public final  static String  TAILGATE = "Tailgate";
	public final  static String  IPODEQUIPMENT = "IPODEquipment";
	public final  static String  SPEEDALERTSYSTEM = "SpeedAlertSystem";
	public final  static String  AUTOMATICECALL = "AutoMaticECall";
	public final  static String  MIC = "MIC";
	public final  static String  LIGHTSENSOR = "LightSensor";
	public final  static String  FRONTPANELHARDWARETFT = "FrontPanelHardWareTFT";
	public final  static String  FRONTPANELHARDWARETP = "FrontPanelHardWareTP";
	public final  static String  FRONTPANELHARDWAREIC = "FrontPanelHardWareIC";
	public final  static String  AMPLIFIER = "AmpLifier";
	public final  static String  VOICERECOGINITON = "VoiceRecoginiton";
	public final  static String  PERIPHERALKEYMODULE = "PeripheralKeyModule";
	public final  static String  TPSIZE = "TPSize";
	public final  static String  HARDWAREINFO = "HardwareInfo";
	public final  static String DRSTHT = "DRStHt";
	public final  static String DRSTVT = "DRStVt";
	public final  static String PRSTHT = "PRStHt";
	public final  static String PRSTVT = "PRStVt";
	public final  static String SECDRSTHT = "SecDRStHt";
	public final  static String SECSTVT = "SecStVt";
	public final  static String THRSTHT = "ThrStHt";
	public final  static String THRSTVT = "ThrStVt";
	public final  static String ACTYPE = "ACType";
	public final  static String ACPOSITION = "ACPosition";
	public final  static String ACCONTROL = "ACControl";
	public final  static String ACZONE = "ACZone";
	public final  static String DPF = "DPF";
	public final  static String POWERDOWN = "PowerDown";
	public final  static String AIRPURIFIER = "AirPurifier";
	public final static String  HUMIDITYINS = "HumidityIns";
	public final  static  String HUMIDITYOST = "HumidityOst";
	public final  static String AIRECON = "AirECON";
	public final  static String COLDWARMADJ = "ColdWarmAdj";
	public final  static String AUTODFG = "AutoDfg";
	public final  static String AIRSUSPENSION = "AirSuspension";
	public final  static String DRSEATVENTILATION = "DRSeatVentilation";
	public final  static String ATS = "ATS";

	public final  static String EDL = "EDL";
	public final  static String WADESENSING = "WadeSensing";
	public final  static String ESC = "ESC";
	public final  static String HDC = "HDC";
	public final  static String EPB = "EPB";
	public final  static String EPS = "EPS";
	/**
	 * The value contains a hyphen and so differs in form from the field name; lookups send the
	 * value "EPB-R", not the field name.
	 */
	public final  static String EPBREL = "EPB-R";
	public final  static String AUTOHOLD = "AUTOHOLD";
	public final  static String BPMS = "BPMS";
	public final  static String COO   = "COO";
	public final  static String ECALL = "ECALL";
	public final  static String BLKADJ="BlkAdj";

	public final  static String FRONTRADAR = "FrontRadar";
	public final  static String REALRADAR = "RealRadar";
	public final  static String FRONTRADARNUM = "FrontRadarNum";
	public final  static String REALRADARNUM = "RealRadarNum";
	public final  static String FCW = "FCW";
	public final  static String LDW = "LDW";
	public final  static String SLIF = "SLIF";
	public final  static String IHC = "IHC";
	public final  static String BSD = "BSD";
	public final  static String AES = "AES";
	public final  static String ALC = "ALC";
	public final  static String ISA = "ISA";
	public final  static String APA = "APA";
	public final  static String SLIF_ALERT = "SLIF_E";
	public final  static String SLIF_CHECK = "SLIF_C";
	public final  static String OVERSPEED = "OverSpeed";
	public final  static String TAILGATETYPE = "TailgateType";
	public final  static String WPC = "WPC";
	public final  static String HDLLAMPADJ = "HdlLampAdj";
	public final  static String HDLLAMPOPRTSET = "HdlLampOprtSet";
	public final  static String RAINPRVTMDSET = "RainPrvtMdSet";
	public final  static String MRRAUTOFLDSET = "MrrAutoFldSet";
	public final  static String MRRAUTODIPSET = "MrrAutoDipSet";
	public final  static String MEMREQ = "MemReq";
	public final  static String PSR = "PSR";
	public final  static String SNSSLDDRSET = "SnsSldDrSet";
	public final  static String TRLERATTCH = "TrlerAttch";
	public final  static String DRSTHTREQ = "DRStHtReq";
	public final  static String PRSTHTREQ = "PRStHtReq";
	public final  static String STSYSLNKGTWO = "StSysLnkgTwo";
	public final  static String STSYSLNKGTHREE = "StSysLnkgThree";
	public final  static String PRWDW = "PRWDW";
	public final  static String REARWDW = "REARWDW";
	public final  static String LCKAUTOWDW = "LckAutoWdw";
	public final  static String PHONEAUTOWDW = "PhoneAutoWdw";

	public final  static String LMPAUTO = "LmpAuto";
	public final  static String FFOGLMP = "FFogLmp";
	public final  static String RFOGLMP = "RFogLmp";
	public final  static String DRVMD = "DrvMd";
	public final  static String ATMOSPHERE = "Atmosphere";
	public final  static String FWDWHT = "FWdwHt";
	public final  static String LCKCLD = "LckCld";
	public final  static String BLKSTS = "BlkSts";
	public final  static String DMS = "DMS";
	public final  static String PAIRBAG = "PAirBag";
	public final  static String TMPPARK = "TmpPark";
	public final  static String GEARACTVTRRWPR = "GearActvtRrWpr";
	public final  static String PRSTRTARMND = "PRStRtaRmnd";
	public final  static String SLDDR = "SldDr";
	public final  static String LOGOLGT = "LogoLgt";
	public final  static String INTLGT = "IntLgt";
	public final  static String FNDCAR = "FndCar";
	public final  static String MRRTYPE = "MrrType";

	public final  static String INTWLCMLAMP = "IntWlcmLamp";
	public final  static String INTBOXLAMP = "IntBoxLamp";
	public final  static String HOODOPRT = "HoodOprt";
	public final  static String AVAS = "AVAS";
	public final  static  String ERLVEL  = "ERLvel";
	public final  static  String APRCHR  = "AprChr";
	public final  static  String APRHT   = "AprHt";
	public final  static  String TRANSHT = "TransHt";
	public final  static  String V2L = "V2L";
	public final  static  String RDISPLAYMODE = "RDisplayMode";
	public final  static  String BMSCHRG = "BMSChrg";
	public final  static String BMSOFBD = "BmsOfbd";
	public final  static String BMSCHANGE = "BMSChange";
	public final  static String ENERGYFLOW = "EnergyFlow";
	public final  static String BMSINTHS = "BMSIntHs";

	/**
	 * From here on the values carry a CFG_ prefix. An entry such as CFG_SLIF is a separate key
	 * string from SLIF above, so the two are not interchangeable when passed to getConfig.
	 */
	public final  static String GW = "GW";
	public final  static String CFG_LANGUAGE = "CFG_Language";
	public final  static String CFG_REGION="CFG_Region";
	public final  static String CFG_ALCA = "CFG_ALCA";
	public final  static String CFG_SLIF = "CFG_SLIF";
	public final  static String CFG_ISA = "CFG_ISA";
	public final  static String CFG_HDC = "CFG_HDC";
	public final  static String CFG_RCW = "CFG_RCW";
	public final  static String CFG_TJA = "CFG_TJA";
	public final  static String CFG_HWA = "CFG_HWA";
	public final  static String CFG_BSD = "CFG_BSD";
	public final  static String CFG_RCTA = "CFG_RCTA";
	public final  static String CFG_APA = "CFG_APA";
	public final  static String CFG_ECALL = "CFG_ECALL";
	public final  static String CFG_VDR = "CFG_VDR";
	public final  static String CFG_ELK = "CFG_ELK";
	public final  static String CFG_FRONTOBJECT = "CFG_FrontObject";
	public final  static String CFG_BLOCKOBJECT = "CFG_BlockObject";
	public final  static String CFG_RAEB = "CFG_RAEB";
	public final  static String CFG_AES = "CFG_AES";
	public final  static String CFG_RVC = "CFG_RVC";
	public final  static String CFG_TRAILER = "CFG_Trailer";
	public final  static String CFG_HLC = "CFG_HLC";
	public final  static String CFG_FATIGUE_DRIVING = "CFG_FATIGUE_DRIVING";
	public final  static String CFG_CCO = "CFG_CCO";
	public final  static String CFG_ECAS = "CFG_ECAS";
	public final  static String CFG_EASC = "CFG_EASC";
	public final  static String CFG_SEATBELT_6125 = "CFG_Seatbelt_6125";
	public final  static String CFG_SRD = "CFG_SRD";
	public final  static String CFG_TRANSMISSION = "CFG_Transmission";
	public final  static String CFG_EPB= "CFG_EPB";
	public final  static String CFG_TPMS= "CFG_TPMS";
	public final  static String CFG_ENGINE= "CFG_Engine";
	public final  static String CFG_PEPS= "CFG_PEPS";
	public final  static String CFG_ESP= "CFG_ESP";
	public final  static String CFG_DRIVER_POSITION= "CFG_Driver_position";
	public final  static String CFG_CRUISE= "CFG_Cruise";
	public final  static String CFG_VOLTAGE_DISPLAY= "CFG_Voltage_Display";
	public final  static String CFG_MULTIMEDIA= "CFG_MultiMedia";
	public final  static String CFG_GLOW= "CFG_Glow";
	public final  static String CFG_REARFOG= "CFG_RearFog";
	public final  static String CFG_BOOT_ANIMATION= "CFG_Boot_animation";
	public final  static String CFG_WATERINFUEL= "CFG_WaterInfuel";
	public final  static String CFG_OVERSPEEDEN= "CFG_OverspeedEn";
	public final  static String CFG_SPEEDLIMIT= "CFG_SpeedLimit";
	public final  static String CFG_AVH= "CFG_AVH";
	public final  static String CFG_AUTOLIGHT= "CFG_AutoLight";
	public final  static String CFG_MAINTENANCE= "CFG_Maintenance";
	public final  static String CFG_EPS= "CFG_EPS";
	public final  static String CFG_FUEL_TANK= "CFG_Fuel_tank";
	public final  static String CFG_EVP= "CFG_EVP";
	public final  static String CFG_BRAKE= "CFG_Brake";
	public final  static String CFG_AGS= "CFG_AGS";
	public final  static String CFG_AIRBAG= "CFG_Airbag";
	public final  static String CFG_DMS= "CFG_DMS";
	public final  static String CFG_V2L= "CFG_V2L";
	public final  static String CFG_ARID= "CFG_ARID";
	public final  static String CFG_ASID= "CFG_ASID";
	public final  static String CFG_SCR= "CFG_SCR";
	public final  static String CFG_MILE_UNIT= "CFG_Mile_Unit";
	public final  static String CFG_OVERSPEEDSET= "CFG_OverspeedSet";
	public final  static String CFG_PDC= "CFG_PDC";
	public final  static String CFG_ENGINEGUAGE_DISPLAY= "CFG_EngineGuage_Display";
	public final  static String CFG_LDW= "CFG_LDW";
	public final  static String CFG_LKA= "CFG_LKA";
	public final  static String CFG_FCW= "CFG_FCW";
	public final  static String CFG_AEB= "CFG_AEB";
	public final  static String CFG_TSR= "CFG_TSR";
	public final  static String CFG_SEATBELT= "CFG_Seatbelt";
	public final  static String CFG_SEAT_LAYOUT= "CFG_Seat_layout";
	public final  static String CFG_AWD= "CFG_AWD";
	public final  static String CFG_CRUISESPEEDDISPLAY= "CFG_CruiseSpeedDisplay";
	public final  static String CFG_NAVI= "CFG_Navi";
	public final  static String CFG_MEDIA= "CFG_Media";
	public final  static String CFG_CALL= "CFG_Call";
	public final  static String CFG_OUTSIDE_TEMP= "CFG_Outside_Temp";
	public final  static String CFG_DPF= "CFG_DPF";
	public final  static String CFG_GPF= "CFG_GPF";
	public final  static String CFG_IHC= "CFG_IHC";
	public final  static String CFG_EBOOSTER= "CFG_Ebooster";
	public final  static String CFG_ESCL= "CFG_ESCL";
	public final  static String CFG_SCU= "CFG_SCU";
	public final  static String CFG_ATS= "CFG_ATS";
	public final  static String CFG_EDL= "CFG_EDL";
	public final  static String CFG_HVAC= "CFG_HVAC";
	/**
	 * Log tag shared by the messages in getInstance and getService.
	 */
	private static final String TAG = "ConfigurationManager";
	/**
	 * Holds the application context, not the caller's context, so the static singleton does not
	 * keep a shorter-lived context such as an Activity reachable.
	 */
	private Context mContext;

	/**
	 * Proxy stored by getService. The constructor fails unless this is set, so getConfig and
	 * getResultLog use it without a null check.
	 */
	private IConfigManager mService;

	/**
	 * Guards creation of mConfigurationManager so that concurrent first calls cannot build two
	 * instances.
	 */
	private static Object sLock = new Object();

	/**
	 * constructor
	 */
	private ConfigurationManager(Context context) {
		// A null context fails here with a NullPointerException, which getInstance catches, so the
		// caller gets null rather than an exception.
		mContext = context.getApplicationContext();
		// getApplicationContext can still return null for some contexts; the check stops an
		// instance from being built around a null context.
		if (mContext == null) {
			throw new IllegalArgumentException("ConfigurationManager context is null!");
		}

		// Failing the constructor when the lookup fails ensures that no instance ever exists with
		// a null mService.
		if (!getService()) {
			throw new RuntimeException("ConfigurationManager is not available!");
		}
	}

	/**
	 * Get ConfigurationManager instance
	 * @return the shared instance, or null if it could not be created
	 */
	public static ConfigurationManager getInstance(Context context) {
		// The check and the assignment below happen under one lock, so the field is written at
		// most once per successful creation, even with many threads.
		synchronized (sLock) {
			// Only the context from the first successful call is kept; contexts passed later are
			// ignored. After a failed attempt the field stays null, so the next call tries
			// construction again, for example once the service has registered.
			if (mConfigurationManager == null) {
                try {
                    mConfigurationManager = new ConfigurationManager(context);
                } catch (Exception e) {
                    // The exception is logged at debug level with its message only and then
                    // swallowed, so callers must check the returned value for null.
                    Log.d(TAG, "Init ConfigurationManager error : " + e.getMessage());
                }
            }
			// This may be null when construction failed on this call, for instance when the
			// service lookup returned no binder.
			return mConfigurationManager;
		}
	}

	/**
	 * Connect and obtain IConfigManager service stub from system_server.
	 * @return true if the service was found and its stub stored.
	 */
	public boolean getService() {
		// ServiceManager returns null when nothing is registered under this name. The name must
		// match the service's registration exactly.
		IBinder binder = ServiceManager.getService("ConfigManagerService");
		if (binder == null) {
			Log.d(TAG, "ConfigManagerService not found!");
			// On failure mService keeps whatever it held before, so calling this again on an
			// existing instance does not clear a working stub.
			return false;
		} else {
			// asInterface gives back either the local implementation or a proxy that turns each
			// call into a binder transaction. The boolean lets the constructor decide whether to
			// abort.
			mService = IConfigManager.Stub.asInterface(binder);
			return true;
		}
	}

	
	/**
	 * Sends configName unchanged to the service and returns its int. What a given key or an
	 * unknown name maps to is decided remotely, not here. For example,
	 * getConfig(ConfigurationManager.ENGINE) sends the string "Engine".
	 */
	public int getConfig(String configName){
		try {
			// Each call is a synchronous binder transaction, so it blocks the calling thread until
			// the service answers.
			return mService.getConfig(configName);
		}
		catch (RemoteException e) {
			// rethrowFromSystemServer turns the checked RemoteException into an unchecked
			// exception. Writing throw lets the compiler see that this path never returns a value,
			// so no default int is needed.
			throw e.rethrowFromSystemServer();
		}
		
	}
	
	/**
	 * Returns the service's obtainResult text as is; it makes one remote call with the same error
	 * handling as getConfig.
	 */
	public String getResultLog() {
		try {
			return mService.obtainResult();
		}
		catch (RemoteException e) {
			// As in getConfig, a remote failure surfaces as an unchecked exception instead of a
			// null or empty string.
			throw e.rethrowFromSystemServer();
		}
		
	}

}
