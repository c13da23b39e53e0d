/*
 * Connects app code to the HIDL GNSS service. The constructor looks up the service, links a death
 * recipient, hands one callback stub to setenv and then reports the connection to the owner. The
 * stub passes each incoming field update to every registered GnssEventListener. Reads come in two
 * forms: blocking getters that return the value, or null or -1 when the service is gone or the
 * call fails, and Async calls that return nothing. A frequency setter and listen/unlisten pass
 * their argument through unchanged, and the static listener list and lock are shared by all
 * instances.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.gps.V1_0.GPSCustomDataForIMU_Struct;
import vendor.maxus.hardware.mce.gps.V1_0.GPSCustomData_Struct;
import vendor.maxus.hardware.mce.gps.V1_0.IhGNSSService;
import vendor.maxus.hardware.mce.gps.V1_0.IhGNSSServiceListener;

public class SoaGnssManager implements SoaProfile {

    private static final String TAG = "SoaGnssManager";
    private static final boolean DBG = true;
    
    private Context mContext;
    private SoaProfile.ServiceListener mServiceListener;
    /**
     * Null until the lookup succeeds, and null again after serviceDied or close(). Each forwarding
     * method checks it and, when it is null, does nothing or returns its fallback.
     */
    private IhGNSSService mGnssService = null;
    /**
     * Static, so it is shared by all instances. mLock guards only add and remove.
     */
    private static CopyOnWriteArrayList<GnssEventListener> mGnssEventListeners = new CopyOnWriteArrayList<>();
    private static Object mLock = new Object();
    
    /**
     * mServiceListener is set before binding because bindSoaGnssService reads it, so
     * onServiceConnected can fire before this constructor returns.
     */
    public SoaGnssManager(Context context, SoaProfile.ServiceListener listener) {
        Log.d(TAG, "construction");
        mContext = context;
        mServiceListener = listener;
        bindSoaGnssService();
    }
    
    /**
     * Ordered steps: fetch the service, link the death recipient, hand over the callback stub,
     * then report connection with id GNSS. An early return at any step means onServiceConnected
     * never fires.
     */
    private void bindSoaGnssService () {
        try {
            Log.e(TAG, "Before getservice.");
            // Both lookup exceptions are only logged; the null test that follows decides whether
            // binding continues.
            mGnssService = IhGNSSService.getService(true);
            Log.e(TAG, "After getservice.");
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind Gnss Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }
        if (mGnssService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }
        try {
            // Linked before setenv, so a death while the callback is being registered still
            // reaches serviceDied.
            mGnssService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "gnssService linkToDeath failed.");
            return;
        }

        // mGnssServiceListener comes from a field initializer, which runs before the constructor
        // body, so it is already set here.
        if (mGnssServiceListener != null) {
            try {
                // setenv is the call that gives the service this manager's callback stub; if it
                // fails, the owner is never told of a connection.
                mGnssService.setenv(mGnssServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Register gnssService callback failed.");
                return;
            }
        }
        
        if (mServiceListener != null) {
            // Id GNSS must match the one used in onServiceDisconnected.
            mServiceListener.onServiceConnected(GNSS, this);
        }
    }

    /**
     * Runs on a binder thread when the service process dies. It clears mGnssService and then
     * reports GNSS as disconnected to the owner.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            Log.d(TAG, "HIDL SoaGpsService Died");

            try {
                // Unlinking a dead binder may throw; both exceptions are logged so that the
                // cleanup still runs.
                mGnssService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            // From here on the getters return null or -1 and the other calls are skipped. Nothing
            // in this class binds again.
            mGnssService = null;

            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(GNSS);
            }
        }
    };

    /**
     * Unlinks before dropping the service, so a later death cannot reach serviceDied. It clears
     * mServiceListener so no disconnect is reported. The stub given to setenv and the shared
     * listener list are left as they are.
     */
    @Override
    public void close() {
        if (mGnssService != null) {
            try {
                mGnssService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mGnssService = null;
        }

        mServiceListener = null;
    }

    /**
     * Empty defaults let a listener override only the updates it needs. Each method is called from
     * one matching _Field callback in the stub below.
     */
    public interface GnssEventListener {
        default void onGPSSWVersion(String gpsSWVersion) {}
        default void onGPSHWVersion(String gpsHWVersion) {}
        default void onGPSFrequency(float gpsFrequency){}
        default void onGPSRawGNSSData(String gpsRawGNSSData) {}
        default void onGPSCustomDataForIMU(GPSCustomDataForIMU_Struct gPSCustomDataForIMU) {}
        default void onGPSCustomData(GPSCustomData_Struct gPSCustomData) {}
    }

    /**
     * Checking and adding under mLock keeps each listener in the list once, even when two threads
     * register it at the same time.
     */
    public void registerGnssEventListener(GnssEventListener gnssListener) {
        Log.d(TAG, "registerGnssEventListener");
        if (mGnssEventListeners == null) {
            mGnssEventListeners = new CopyOnWriteArrayList<>();
        }
        synchronized (mLock) {
            if (!mGnssEventListeners.contains(gnssListener)) {
                mGnssEventListeners.add(gnssListener);
            }
        }
    }

    /**
     * Removing a listener that is not in the list has no effect.
     */
    public void unRegisterGnssEventListener(GnssEventListener gnssListener) {
        Log.d(TAG, "unRegisterGnssEventListener");
        if (mGnssEventListeners == null) {
            return;
        }
        synchronized (mLock) {
            if (mGnssEventListeners.contains(gnssListener)) {
                mGnssEventListeners.remove(gnssListener);
            }
        }
    }

    /**
     * Each callback loops over a copy-on-write snapshot, so listeners added or removed during a
     * pass do not affect it and cause no ConcurrentModificationException.
     */
    private IhGNSSServiceListener mGnssServiceListener = new IhGNSSServiceListener.Stub() {
        @Override
        public void onGPSSWVersion_Field(String gpsSWVersion) {
            // events may arrive before any listener has been registered
            if (mGnssEventListeners == null) {
                return;
            }
            // If a listener throws, this loop stops and the later listeners miss the update.
            for (GnssEventListener gnssEventListener : mGnssEventListeners) {
                gnssEventListener.onGPSSWVersion(gpsSWVersion);
            }
        }

        @Override
        public void onGPSHWVersion_Field(String gpsHWVersion) {
            if (mGnssEventListeners == null) {
                return;
            }
            for (GnssEventListener gnssEventListener : mGnssEventListeners) {
                gnssEventListener.onGPSHWVersion(gpsHWVersion);
            }
        }

        @Override
        public void onGPSFrequency_Field(float gpsFrequency) {
            if (mGnssEventListeners == null) {
                return;
            }
            // The float from the service is passed on as is, without conversion or range checks.
            for (GnssEventListener gnssEventListener : mGnssEventListeners) {
                gnssEventListener.onGPSFrequency(gpsFrequency);
            }
        }

        @Override
        public void onGPSRawGNSSData_Field(String gpsRawGNSSData) {
            if (mGnssEventListeners == null) {
                return;
            }
            for (GnssEventListener gnssEventListener : mGnssEventListeners) {
                gnssEventListener.onGPSRawGNSSData(gpsRawGNSSData);
            }
        }

        @Override
        public void onGPSCustomData_Field(GPSCustomData_Struct gPSCustomData) {
            if (mGnssEventListeners == null) {
                return;
            }
            // Every listener receives the same struct instance, so a change one makes is visible
            // to the next.
            for (GnssEventListener gnssEventListener : mGnssEventListeners) {
                gnssEventListener.onGPSCustomData(gPSCustomData);
            }
        }

        @Override
        public void onGPSCustomDataForIMU_Field(GPSCustomDataForIMU_Struct gPSCustomDataForIMU) {
            if (mGnssEventListeners == null) {
                return;
            }
            for (GnssEventListener gnssEventListener : mGnssEventListeners) {
                gnssEventListener.onGPSCustomDataForIMU(gPSCustomDataForIMU);
            }
        }
    };

    /**
     * A blocking HIDL call. It returns null both when no service is bound and when the call fails,
     * so a null result cannot tell those cases apart.
     */
    public String GPSSWVersion_Field () {
        Log.d(TAG, "GPSSWVersion_Field");
        if (mGnssService != null) {
            try {
                return mGnssService.GPSSWVersion_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
        return null;
    }
    
    public String GPSHWVersion_Field() {
        Log.d(TAG, "GPSHWVersion_Field");
        if (mGnssService != null) {
            try {
                return mGnssService.GPSHWVersion_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
        return null;
    }
    
    /**
     * -1 is the fallback when no value could be fetched, whether because the service is missing or
     * the call failed; callers should test for it before using the reading.
     */
    public float GPSFrequency_Field() {
        Log.d(TAG, "GPSFrequency_Field");
        if (mGnssService != null) {
            try {
                return mGnssService.GPSFrequency_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
        return -1;
    }
    
    public String GPSRawGNSSData_Field() {
        Log.d(TAG, "GPSRawGNSSData_Field");
        if (mGnssService != null) {
            try {
                return mGnssService.GPSRawGNSSData_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
        return null;
    }
    
    /**
     * Returns the struct from the service, or null when there is no service or the call fails.
     */
    public GPSCustomData_Struct GPSCustomData_Field() {
        Log.d(TAG, "GPSCustomData_Field");
        if (mGnssService != null) {
            try {
                return mGnssService.GPSCustomData_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
        return null;
    }
    
    /**
     * Same null fallback as GPSCustomData_Field.
     */
    public GPSCustomDataForIMU_Struct GPSCustomDataForIMU_Field() {
        Log.d(TAG, "GPSCustomDataForIMU_Field");
        if (mGnssService != null) {
            try {
                return mGnssService.GPSCustomDataForIMU_Field();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
        return null;
    }
    
    /**
     * Returns nothing and, unlike the getters above, gives no sign of failure beyond a log line.
     */
    public void GPSSWVersion_FieldAsync() {
        Log.d(TAG, "GPSSWVersion_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.GPSSWVersion_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
    
    public void GPSHWVersion_FieldAsync() {
        Log.d(TAG, "GPSHWVersion_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.GPSHWVersion_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
    
    /**
     * No value comes back from this call. A missing service or a RemoteException is only logged.
     */
    public void GPSFrequency_FieldAsync() {
        Log.d(TAG, "GPSFrequency_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.GPSFrequency_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
    
    public void GPSRawGNSSData_FieldAsync() {
        Log.d(TAG, "GPSRawGNSSData_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.GPSRawGNSSData_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
    
    /**
     * Same pattern as the other Async calls: forward if bound, otherwise do nothing.
     */
    public void GPSCustomData_FieldAsync() {
        Log.d(TAG, "GPSCustomData_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.GPSCustomData_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
    
    public void GPSCustomDataForIMU_FieldAsync() {
         Log.d(TAG, "GPSCustomDataForIMU_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.GPSCustomDataForIMU_FieldAsync();
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * Takes a byte, while GPSFrequency_Field reads back a float. The byte goes to the service as
     * given, with no range check here.
     */
    public void set_GPSFrequency_Field(byte request) {
        Log.d(TAG, "set_GPSFrequency_Field");
        if (mGnssService != null) {
            try {
                mGnssService.set_GPSFrequency_Field(request);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * Differs from set_GPSFrequency_Field only in the service method it calls; the guard and
     * logging are the same.
     */
    public void set_GPSFrequency_FieldAsync(byte request) {
        Log.d(TAG, "set_GPSFrequency_FieldAsync");
        if (mGnssService != null) {
            try {
                mGnssService.set_GPSFrequency_FieldAsync(request);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * The event id goes to the service unchanged. No local record is kept and no mapping to the
     * listener methods is done here.
     */
    public void listen(int eventname) {
        Log.d(TAG, "listen");
        if (mGnssService != null) {
            try {
                mGnssService.listen(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }

    /**
     * Mirrors listen. With no local state, what happens when the id was never passed to listen is
     * up to the service.
     */
    public void unlisten(int eventname) {
        Log.d(TAG, "unlisten");
        if (mGnssService != null) {
            try {
                mGnssService.unlisten(eventname);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : "+e);
            }
        }
    }
}
