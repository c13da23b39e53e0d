// Stand-in for the head unit's GNSS service: keeps the receiver's versions, output frequency and
// latest fix, and derives the raw NMEA sentence and the custom and IMU records from that fix.
package standin;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import vendor.maxus.hardware.mce.gps.V1_0.CallMethod;
import vendor.maxus.hardware.mce.gps.V1_0.GPSCustomDataForIMU_Struct;
import vendor.maxus.hardware.mce.gps.V1_0.GPSCustomData_Struct;
import vendor.maxus.hardware.mce.gps.V1_0.IhGNSSService;
import vendor.maxus.hardware.mce.gps.V1_0.IhGNSSServiceListener;
import vendor.maxus.hardware.mce.gps.V1_0.isFixed_Enum;

public class GNSSServiceStandIn extends HidlServiceStandIn<IhGNSSServiceListener> implements IhGNSSService {
    private static final int MIN_SATELLITES_FOR_FIX = 4;
    private static final int MAX_FREQUENCY = 10;
    private static final long GPS_EPOCH_MILLIS = 315964800000L;
    private static final long WEEK_MILLIS = 7L * 24 * 3600 * 1000;

    private String mSWVersion;
    private String mHWVersion;
    private float mFrequency = 1f;
    private GPSCustomData_Struct mFix = new GPSCustomData_Struct();
    private String mRaw = "";

    public static GNSSServiceStandIn start(String swVersion, String hwVersion) {
        GNSSServiceStandIn service = new GNSSServiceStandIn();
        service.mSWVersion = swVersion;
        service.mHWVersion = hwVersion;
        register(IhGNSSService.class, service);
        return service;
    }

    /** The receiver reports a new position; a fix needs at least four satellites. */
    public void fix(double latitude, double longitude, float altitude, float speed, float bearing, int satellites) {
        GPSCustomData_Struct fix = new GPSCustomData_Struct();
        fix.isFixed = satellites >= MIN_SATELLITES_FOR_FIX ? isFixed_Enum.Fixed : isFixed_Enum.NotFixed;
        fix.timestamp = System.currentTimeMillis();
        fix.latitude = latitude;
        fix.longitude = longitude;
        fix.altitude = altitude;
        fix.speed = speed;
        fix.bearing = bearing;
        fix.satellites = (byte) satellites;
        mFix = fix;
        mRaw = gga(fix);
        if (isListened(CallMethod.Event)) {
            GPSCustomDataForIMU_Struct imu = GPSCustomDataForIMU_Field();
            send(l -> l.onGPSRawGNSSData_Field(mRaw));
            send(l -> l.onGPSCustomData_Field(fix));
            send(l -> l.onGPSCustomDataForIMU_Field(imu));
        }
    }

    private static String degreesMinutes(double degrees, int degreeDigits) {
        double abs = Math.abs(degrees);
        int whole = (int) abs;
        return String.format(Locale.ROOT, "%0" + degreeDigits + "d%07.4f", whole, (abs - whole) * 60);
    }

    private static String gga(GPSCustomData_Struct fix) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(fix.timestamp);
        String body = String.format(Locale.ROOT, "GPGGA,%02d%02d%02d.00,%s,%s,%s,%s,%d,%02d,1.0,%.1f,M,0.0,M,,",
                utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND),
                degreesMinutes(fix.latitude, 2), fix.latitude >= 0 ? "N" : "S",
                degreesMinutes(fix.longitude, 3), fix.longitude >= 0 ? "E" : "W",
                fix.isFixed == isFixed_Enum.Fixed ? 1 : 0, fix.satellites, fix.altitude);
        int checksum = 0;
        for (char c : body.toCharArray()) {
            checksum ^= c;
        }
        return String.format(Locale.ROOT, "$%s*%02X", body, checksum);
    }

    @Override
    public String GPSSWVersion_Field() {
        return mSWVersion;
    }

    @Override
    public String GPSHWVersion_Field() {
        return mHWVersion;
    }

    @Override
    public float GPSFrequency_Field() {
        return mFrequency;
    }

    @Override
    public String GPSRawGNSSData_Field() {
        return mRaw;
    }

    @Override
    public GPSCustomData_Struct GPSCustomData_Field() {
        return mFix;
    }

    @Override
    public GPSCustomDataForIMU_Struct GPSCustomDataForIMU_Field() {
        GPSCustomDataForIMU_Struct imu = new GPSCustomDataForIMU_Struct();
        double heading = Math.toRadians(mFix.bearing);
        imu.isFixed = mFix.isFixed;
        imu.timestamp = mFix.timestamp;
        imu.gpsWeek = (int) ((mFix.timestamp - GPS_EPOCH_MILLIS) / WEEK_MILLIS);
        imu.latitude = (float) mFix.latitude;
        imu.longitude = (float) mFix.longitude;
        imu.altitude = mFix.altitude;
        imu.f_GnssHeadingRad = (float) heading;
        imu.f_VelEnu00 = (float) (mFix.speed * Math.sin(heading));
        imu.f_VelEnu01 = (float) (mFix.speed * Math.cos(heading));
        return imu;
    }

    @Override
    public void GPSSWVersion_FieldAsync() {
        send(l -> l.onGPSSWVersion_Field(mSWVersion));
    }

    @Override
    public void GPSHWVersion_FieldAsync() {
        send(l -> l.onGPSHWVersion_Field(mHWVersion));
    }

    @Override
    public void GPSFrequency_FieldAsync() {
        send(l -> l.onGPSFrequency_Field(mFrequency));
    }

    @Override
    public void GPSRawGNSSData_FieldAsync() {
        send(l -> l.onGPSRawGNSSData_Field(mRaw));
    }

    @Override
    public void GPSCustomData_FieldAsync() {
        send(l -> l.onGPSCustomData_Field(mFix));
    }

    @Override
    public void GPSCustomDataForIMU_FieldAsync() {
        GPSCustomDataForIMU_Struct imu = GPSCustomDataForIMU_Field();
        send(l -> l.onGPSCustomDataForIMU_Field(imu));
    }

    @Override
    public void set_GPSFrequency_Field(byte request) {
        if (request >= 1 && request <= MAX_FREQUENCY) {
            mFrequency = request;
        }
    }

    @Override
    public void set_GPSFrequency_FieldAsync(byte request) {
        set_GPSFrequency_Field(request);
        send(l -> l.onGPSFrequency_Field(mFrequency));
    }

    @Override
    public void setenv(IhGNSSServiceListener listener) {
        mListener = listener;
    }
}
