/*
 * Gives a service client a shared connection object, a "ready" flag and an integer detailed
 * status, and passes changes to registered listeners. The connection forwards connect and
 * disconnect to subclass hooks, then sets the flag under the instance lock and tells status
 * listeners. notifyDetailedStatus stores a changed value, tells detailed listeners, then sends the
 * ready flag again. Exceptions from hooks and listeners are logged and not rethrown, so one
 * failing listener does not stop the rest.
 */
package com.quavirix.usbupgrade;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.database.Observable;
import android.os.IBinder;
import android.util.Log;

public abstract class BaseHelper {

    private static final String TAG = BaseHelper.class.getSimpleName();

    private final StatusObservable mStatusObservable = new StatusObservable();
    private final DetailedStatusObservable mDetailedStatusObservable = new DetailedStatusObservable();

    private boolean mStatusReady = false;

    /**
     * Subclasses hand this to bindService through getServiceConnection, so both callbacks below
     * run for every bind.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected  ");
            // The hook is wrapped so that an exception in subclass setup still lets the flag
            // become true and listeners be told.
            try {
                BaseHelper.this.onServiceConnected(name, service);
            } catch (Exception e) {
                Log.e(TAG, "onServiceConnected: ", e);
            }

            // Locks the same monitor as the synchronized methods, so isStatusReady never sees the
            // flag change halfway through a notification.
            synchronized (BaseHelper.this) {
                mStatusReady = true;
                notifyStatus();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "onServiceDisconnected name =  " + name);

            try {
                BaseHelper.this.onServiceDisconnected(name);
            } catch (Exception e) {
                Log.e(TAG, "onServiceConnected: ", e);
            }

            // Listeners receive false here even if the subclass hook threw.
            synchronized (BaseHelper.this) {
                mStatusReady = false;
                notifyStatus();
            }
        }
    };

    protected abstract void onServiceConnected(ComponentName name, IBinder service);

    protected abstract void onServiceDisconnected(ComponentName name);

    protected ServiceConnection getServiceConnection() {
        return mServiceConnection;
    }

    public void registerStatusListener(StatusCallback listener) {
        mStatusObservable.registerObserver(listener);
    }

    public void unregisterStatusListener(StatusCallback listener) {
        mStatusObservable.unregisterObserver(listener);
    }

    public void registerDetailedStatusListener(DetailedStatusCallback listener) {
        mDetailedStatusObservable.registerObserver(listener);
    }

    public void unregisterDetailedStatusListener(DetailedStatusCallback listener) {
        mDetailedStatusObservable.unregisterObserver(listener);
    }

    public synchronized boolean isStatusReady() {
        return mStatusReady;
    }

    /**
     * Does nothing here; UsbUpgradeManager gives it a body that binds.
     */
    public void forceBindService() {
    }

    /**
     * Starts at 0 by Java default, so a first notifyDetailedStatus(0) is treated as no change and
     * reaches nobody.
     */
    private int mDetailedStatus;

    public synchronized int getDetailedStatus() {
        return mDetailedStatus;
    }

    /**
     * Listeners run on the calling thread while the instance lock is held.
     */
    protected synchronized void notifyStatus() {
        try {
            mStatusObservable.onStatusChange(isStatusReady());
        } catch (Exception e) {
            Log.e(TAG, "notifyStatus: ", e);
        }
    }

    protected synchronized void notifyDetailedStatus(int status) {
        // Repeats are dropped: two calls with 1 produce a single callback.
        if (status == mDetailedStatus) {
            return;
        }

        mDetailedStatus = status;

        try {
            mDetailedStatusObservable.onStatusChange(getDetailedStatus());
        } catch (Exception e) {
            Log.e(TAG, "notifyStatus: ", e);
        }

        // After a real change, status listeners also get the current ready flag again.
        notifyStatus();
    }

    private static class StatusObservable extends Observable<StatusCallback> {

        private void onStatusChange(boolean success) {
            // mObservers is the protected list kept by android.database.Observable, and
            // registerObserver takes the same lock, so it cannot change during the loop.
            synchronized (mObservers) {
                for (StatusCallback listener : mObservers) {
                    try {
                        listener.onStatusChange(success);
                    } catch (Exception e) {
                        Log.e(TAG, "notifyStatue: ", e);
                    }
                }
            }
        }
    }

    private static class DetailedStatusObservable extends Observable<DetailedStatusCallback> {

        private void onStatusChange(int status) {
            synchronized (mObservers) {
                for (DetailedStatusCallback listener : mObservers) {
                    try {
                        listener.onStatusChange(status);
                    } catch (Exception e) {
                        Log.e(TAG, "notifyDetailedStatue: ", e);
                    }
                }
            }
        }
    }

    /**
     * Receives the ready flag on every connect, disconnect and detailed-status change.
     */
    public interface StatusCallback {

        void onStatusChange(boolean success);
    }

    /**
     * Receives only values that differ from the previous one.
     */
    public interface DetailedStatusCallback {

        void onStatusChange(int status);
    }

}
