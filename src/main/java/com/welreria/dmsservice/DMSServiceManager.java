/*
 * Wraps one vendor DMS HIDL service for the whole process. init builds one HAL callback stub per
 * event kind, and each stub forwards to a copy-on-write list of app listeners; init then binds.
 * bindDMSService fetches the service, links a death recipient, registers all four stubs and tells
 * connection callbacks. A failed lookup, a failed link or a service death leads to another attempt
 * 1.5 s later on the main looper. The register and unregister methods edit the lists under sLock
 * and re-register or unregister the shared stub when a list goes from empty or to empty. Command
 * methods forward only while a service handle is held and swallow exceptions.
 */
package com.welreria.dmsservice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IHwBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.dmsservice.V1_0.DMSFaceIdResult;
import vendor.maxus.hardware.dmsservice.V1_0.DMSResult;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSActivatedListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSEventListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSFaceIdResultListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSFaceLivenessStatusListener;
import vendor.maxus.hardware.dmsservice.V1_0.IDMSService;

public class DMSServiceManager {

    private static final String TAG = "DMSServiceManager";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final DMSServiceManager ourInstance = new DMSServiceManager();
    /**
     * The same delay applies after a failed bind and after a service death, so attempts repeat
     * every 1500 ms until the lookup and the link succeed.
     */
    private static final int REBIND_SERVICE_DELAY_MS = 1500;
    private static final boolean SEND_DMS_ACTION = false;
    private static final String DMS_BROADCAST_ACTION = "com.welreria.dms_broadcast";
    private static final String DMS_ACTION_EXTRA = "action_code";
    private static final String DMS_STATUS_EXTRA = "status_code";


    /**
     * onServiceConnected fires after a successful bind, or at once on registration if already
     * bound. onServiceDisconnected fires on the main thread after a service death, or to a single
     * callback when it unregisters while bound.
     */
    public interface DMSServiceConnectionCallback {
        void onServiceConnected();
        void onServiceDisconnected();
    }

    /**
     * App listeners are called from inside the HAL stub callback, on whatever thread delivers it,
     * not on mHandler.
     */
    public interface DMSActivatedListener{
        void onDmsActivated(int activated);
    }

    public interface DMSEventListener{
        void onDmsEvent(DMSResult dmsEvent);
    }

    public interface DMSFaceIdResultListener{
        void onDmsFaceIdResult(DMSFaceIdResult faceIdResult);
    }

    public interface DMSFaceLivenessStatusListener{
        void onFaceLivenessStatus(int result);
    }

    // app level context
    private Context mContext;

    // common handler
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // back up callback
    private CopyOnWriteArrayList<DMSServiceConnectionCallback> mConnectionCallbacks;
    /**
     * Each IDMS* field is the single HAL stub for its event kind. init creates it, and it stays
     * null until then, so a bind needs init to have run first.
     */
    private IDMSEventListener mDMSEventListener = null;
    private CopyOnWriteArrayList<DMSEventListener> mDMSEventListeners;
    /**
     * Set only by bindDMSService and cleared if linking fails or the service dies. Command methods
     * read it without sLock, so a call can race with a death and fail inside its try block.
     */
    private IDMSService mDMSService = null;
    private IDMSActivatedListener mDMSActivatedListener = null;
    private CopyOnWriteArrayList<DMSActivatedListener> mDMSActivatedListeners;
    private IDMSFaceIdResultListener mDMSFaceIdResultListener = null;
    private CopyOnWriteArrayList<DMSFaceIdResultListener> mDMSFaceIdResultListeners;
    private IDMSFaceLivenessStatusListener mDMSFaceLivenessStatusListener = null;
    private CopyOnWriteArrayList<DMSFaceLivenessStatusListener> mDMSFaceLivenessStatusListeners;
    /**
     * Static lock guarding init and every list mutation. Rebinds and death handling on the main
     * looper do not take it.
     */
    private static Object sLock = new Object();
    /**
     * Written only under sLock, after the binding attempt, so a second init returns early even if
     * the first bind failed and rebinding is still pending.
     */
    private volatile boolean mInited = false;

    /**
     * Returns the eager instance; init must still be called before the service is bound.
     */
    public static DMSServiceManager getInstance() {
        return ourInstance;
    }

    private DMSServiceManager() {

    }

    /**
     * init dms service
    */
    public void init(Context context) {
        // Holding sLock here serialises init with every register and unregister call, so no
        // listener is added while the stubs are being built.
        synchronized (sLock) {
            if (mInited) {
                Log.d(TAG, "DMSServiceManager already inited.");
                return;
            }

            Log.d(TAG, "DMSServiceManager init.");
            // Keeps the application context of an Activity, so this process-long singleton does
            // not hold on to the Activity itself.
            if (context instanceof Activity) {
                mContext = context.getApplicationContext();
            } else {
                mContext = context;
            }

            // Lists are also created lazily by the register methods, so registering before init
            // works and only fills the list; this check keeps such earlier entries.
            if (mConnectionCallbacks == null) {
                mConnectionCallbacks = new CopyOnWriteArrayList<DMSServiceConnectionCallback>();
            }
            if (mDMSEventListeners == null) {
                mDMSEventListeners = new CopyOnWriteArrayList<DMSEventListener>();
            }
            if (mDMSActivatedListeners == null) {
                mDMSActivatedListeners = new CopyOnWriteArrayList<DMSActivatedListener>();
            }
            if (mDMSFaceIdResultListeners == null) {
                mDMSFaceIdResultListeners = new CopyOnWriteArrayList<DMSFaceIdResultListener>();
            }
            if (mDMSFaceLivenessStatusListeners == null) {
                mDMSFaceLivenessStatusListeners = new CopyOnWriteArrayList<DMSFaceLivenessStatusListener>();
            }

            // hasDmsService always returns true, so stubs are always created and a bind is always
            // attempted.
            if(hasDmsService()) {
                mDMSActivatedListener = new IDMSActivatedListener.Stub(){

                    @Override
                    public void onDMSActivated(int activated){
                        Log.d(TAG, "---onDmsActivated---");
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                        // removed during delivery cause no ConcurrentModificationException and see
                        // the change only on the next event.
                        for(DMSActivatedListener dmsActivatedListener: mDMSActivatedListeners){
                            dmsActivatedListener.onDmsActivated(activated);
                            Log.d(TAG, "onDmsActivated...");
                        }
                    }
                };

                mDMSEventListener = new IDMSEventListener.Stub() {

                    @Override
                    public void onDMSEvent(DMSResult dmsEvent) {
                        Log.d(TAG, "---onDMSEvent---");
                        for(DMSEventListener dmsEventListener: mDMSEventListeners){
                            dmsEventListener.onDmsEvent(dmsEvent);
                            Log.w(TAG, "onDMSEvent...");
                        }
                    }
                };

                mDMSFaceIdResultListener = new IDMSFaceIdResultListener.Stub(){
                    @Override
                    public void onDmsFaceIdResult(DMSFaceIdResult dmsFaceIdResult){
                        Log.d(TAG, "---onDmsFaceIdResult---");
                        for(DMSFaceIdResultListener dmsFaceIdResultListener: mDMSFaceIdResultListeners){
                            dmsFaceIdResultListener.onDmsFaceIdResult(dmsFaceIdResult);
                            Log.w(TAG, "onDmsFaceIdResult...");
                        }
                    }
                };

                mDMSFaceLivenessStatusListener = new IDMSFaceLivenessStatusListener.Stub(){
                    @Override
                    public void onDMSFaceLivenessStatus(int result){
                        Log.d(TAG, "---onDMSFaceLivenessStatus---");
                        for(DMSFaceLivenessStatusListener dmsFaceLivenessStatusListener: mDMSFaceLivenessStatusListeners){
                            dmsFaceLivenessStatusListener.onFaceLivenessStatus(result);
                            Log.w(TAG, "onDMSFaceLivenessStatus...");
                        }
                    }
                };

                Log.w(TAG, "DmsService_ bindDMSService");
                // This first attempt runs on the init caller's thread with sLock held; retries run
                // on the main looper without the lock.
                bindDMSService();
            }

            // Set whether or not the first bind succeeded; a failed bind has already queued a
            // retry, so a second init must not start another chain.
            mInited = true;
        }

    }

    /**
     * register callback for bind dmsservice
     * @param connectionCallback
    */
    public void registerServiceCallback(DMSServiceConnectionCallback connectionCallback) {
        synchronized (sLock) {
            Log.d(TAG, "registerServiceCallback connectionCallback=" + connectionCallback);
            if (mConnectionCallbacks == null) {
                mConnectionCallbacks = new CopyOnWriteArrayList<DMSServiceConnectionCallback>();
            }

            // Duplicate registrations are ignored. A callback registered while already bound gets
            // onServiceConnected immediately, under sLock, so late registrants do not miss the
            // connected state.
            if(!mConnectionCallbacks.contains(connectionCallback)) {
                mConnectionCallbacks.add(connectionCallback);
            }

            if (mDMSService != null) {
                // Called while holding sLock, so a callback that calls back into a register method
                // on another thread will wait until this returns.
                connectionCallback.onServiceConnected();
            }
        }
    }

    /**
     * unregister the callback for get dmsservice
     * @param connectionCallback
    */
    public void unRegisterServiceCallback(DMSServiceConnectionCallback connectionCallback) {
        synchronized (sLock) {
            Log.d(TAG, "unRegisterServiceCallback connectionCallback=" + connectionCallback);
            if (mConnectionCallbacks == null) {
                return;
            }
            
            // A callback that was never registered gets no notification. A registered one hears
            // onServiceDisconnected before removal, and only while a service handle is held.
            if(mConnectionCallbacks.contains(connectionCallback)) {
                if (mDMSService != null) {
                    connectionCallback.onServiceDisconnected();
                }

                mConnectionCallbacks.remove(connectionCallback);
            }
        }
    }

    /**
     * register dms activate callback
     * @param dmsActivatedListener
    */
    public void registerDMSActivatedListener(DMSActivatedListener dmsActivatedListener){
    synchronized (sLock){
        Log.d(TAG, "DMSActivatedListener dmsActivatedListener=" + dmsActivatedListener);
        if (mDMSActivatedListeners == null){
            mDMSActivatedListeners = new CopyOnWriteArrayList<DMSActivatedListener>();
        }

        // Duplicates are ignored. The shared HAL stub, registered in bindDMSService, delivers to
        // whatever is in this list; it is registered again when the list had been emptied.
        if (mDMSActivatedListeners.isEmpty() && mDMSService != null) {
            try {
                mDMSService.registerDmsActivatedListener(mDMSActivatedListener);
            } catch (RemoteException ex) {
                Log.e(TAG, "DMSService register ActivatedCallback failed.");
            }
        }
        if(!mDMSActivatedListeners.contains(dmsActivatedListener)){
            mDMSActivatedListeners.add(dmsActivatedListener);
        }
        }
    }

    /**
     * unregister dms activate callback
     * @param dmsActivatedListener
    */
    public void unregisterDMSActivatedListener(DMSActivatedListener dmsActivatedListener){
        synchronized (sLock){
            Log.d(TAG, "unregisterDMSActivatedListener dmsActivatedListener=" + dmsActivatedListener);
            if (mDMSActivatedListeners == null){
                return;
            }

            // The one shared HAL stub, which every app listener of this kind depends on, is
            // unregistered only when the last listener leaves; a RemoteException is only logged.
            if(mDMSActivatedListeners.contains(dmsActivatedListener)){
                mDMSActivatedListeners.remove(dmsActivatedListener);
            }

            if (mDMSService != null && mDMSActivatedListeners.isEmpty()) {
                try{
                    mDMSService.unregisterDmsActivatedListener(mDMSActivatedListener);
                    Log.e(TAG, "DMSService unregisterDmsActivatedListener successed.");
                } catch (RemoteException ex) {
                    Log.e(TAG, "DMSService unregisterDmsActivatedListener failed.");
                }
            }
        }
    }

    /**
     * register dms event callback
     * @param dmsEventListener
     */
    public void registerDMSEventListener(DMSEventListener dmsEventListener) {
        synchronized (sLock) {
            Log.d(TAG, "registerDMSEventListener dmsEventListener=" + dmsEventListener);

            if(mDMSEventListeners == null) {
                mDMSEventListeners = new CopyOnWriteArrayList<DMSEventListener>();
            }

            // Same first-listener rule as the activated listener: the event stub is registered
            // with the HAL only when the list is empty at this moment and a service is bound.
            if (mDMSEventListeners.isEmpty() && mDMSService != null) {
                try {
                    mDMSService.registerDMSEventListener(mDMSEventListener);
                } catch (RemoteException ex) {
                    Log.e(TAG, "DMSService register callback failed.");
                }
            }
            if(!mDMSEventListeners.contains(dmsEventListener)) {
                mDMSEventListeners.add(dmsEventListener);
            }
        }
    }

    /**
     * unregister dms event callback
     * @param dmsEventListener
     */
    public void unregisterDMSEventListener(DMSEventListener dmsEventListener) {
        synchronized (sLock) {
            Log.d(TAG, "unregisterDMSEventListener dmsEventListener=" + dmsEventListener);
            if(mDMSEventListeners == null) {
                return;
            }

            if(mDMSEventListeners.contains(dmsEventListener)) {
                mDMSEventListeners.remove(dmsEventListener);
            }

            // Runs after the removal, so the stub leaves the HAL only once the last event listener
            // is gone; a RemoteException is only logged.
            if(mDMSService != null && mDMSEventListeners.isEmpty()) {
                try{
                    mDMSService.unregisterDMSEventListener(mDMSEventListener);
                    Log.e(TAG, "DMSService unregisterDMSEventListener callback successed.");
                }catch(RemoteException ex){
                    Log.e(TAG, "DMSService unregisterDMSEventListener callback failed.");
                }
            }
        }
    }

    /**
     * register dms face id register result callback
     * @param dmsFaceIdResultListener
    */
    public void registerDMSFaceIdResultListener(DMSFaceIdResultListener dmsFaceIdResultListener){
        synchronized (sLock){
            Log.d(TAG, "registerDMSFaceIdResultListener dmsFaceIdResultListener=" + dmsFaceIdResultListener);

            if (mDMSFaceIdResultListeners == null){
                mDMSFaceIdResultListeners = new CopyOnWriteArrayList<DMSFaceIdResultListener>();
            }

            // The face id stub follows the same rule: a HAL registration happens only on entry
            // into an empty list while bound.
            if (mDMSFaceIdResultListeners.isEmpty() && mDMSService != null) {
                try {
                    mDMSService.registerDMSFaceIdResultListener(mDMSFaceIdResultListener);
                } catch (RemoteException ex) {
                    Log.e(TAG, "DMSService register FaceIdCallback failed.");
                }
            }
            if(!mDMSFaceIdResultListeners.contains(dmsFaceIdResultListener)){
                mDMSFaceIdResultListeners.add(dmsFaceIdResultListener);
            }
        }
    }

    /**
     * unregister dms face id register result callback
     * @param dmsFaceIdResultListener
    */
    public void unregisterDMSFaceIdResultListener(DMSFaceIdResultListener dmsFaceIdResultListener){
        synchronized (sLock){
            Log.d(TAG, "unregisterDMSEventListener dmsFaceIdResultListener=" + dmsFaceIdResultListener);

            if(mDMSFaceIdResultListeners == null){
                return;
            }

            if(mDMSFaceIdResultListeners.contains(dmsFaceIdResultListener)){
                mDMSFaceIdResultListeners.remove(dmsFaceIdResultListener);
            }

            // Unregisters the face id stub from the HAL once no face id listeners remain and a
            // service is bound.
            if(mDMSService != null && mDMSFaceIdResultListeners.isEmpty()){
                try{
                    mDMSService.unregisterDMSFaceIdResultListener(mDMSFaceIdResultListener);
                    Log.e(TAG, "DMSService unregisterDMSFaceIdResultListener callback successed.");
                } catch(RemoteException ex){
                    Log.e(TAG, "DMSService unregisterDMSFaceIdResultListener callback failed.");
                }
            }
        }
    }

    /**
     * register dms face liveness status callback
     * @param faceLivenessStatusListener
     */
    public void registerDMSFaceLivenessStatusListener(DMSFaceLivenessStatusListener faceLivenessStatusListener){
        synchronized (sLock){
            Log.d(TAG, "registerDMSFaceLivenessStatusListener faceLivenessStatusListener=" + faceLivenessStatusListener);

            if(mDMSFaceLivenessStatusListeners == null){
                mDMSFaceLivenessStatusListeners = new CopyOnWriteArrayList<DMSFaceLivenessStatusListener>();
            }

            // The liveness stub is registered only when the first liveness listener arrives while
            // a service is bound.
            if (mDMSFaceLivenessStatusListeners.isEmpty() && mDMSService != null) {
                try {
                    mDMSService.registerFaceLivenessStatusListener(mDMSFaceLivenessStatusListener);
                } catch (RemoteException ex) {
                    Log.e(TAG, "DMSService register FaceLivenessStatus Callback failed.");
                }
            }
            if(!mDMSFaceLivenessStatusListeners.contains(faceLivenessStatusListener)){
                mDMSFaceLivenessStatusListeners.add(faceLivenessStatusListener);
            }
        }
    }

    /**
     * unregister dms face liveness status callback
     * @param faceLivenessStatusListener
     */
    public void unregisterDMSFaceLivenessStatusListener(DMSFaceLivenessStatusListener faceLivenessStatusListener) {
        synchronized (sLock) {
            Log.d(TAG, "unregisterDMSFaceLivenessStatusListener faceLivenessStatusListener=" + faceLivenessStatusListener);

            if (mDMSFaceLivenessStatusListeners == null) {
                return;
            }

            if (mDMSFaceLivenessStatusListeners.contains(faceLivenessStatusListener)) {
                mDMSFaceLivenessStatusListeners.remove(faceLivenessStatusListener);
            }

            // Unregisters the liveness stub once its list is empty, including when the removed
            // listener was not in the list.
            if (mDMSService != null && mDMSFaceLivenessStatusListeners.isEmpty()) {
                try {
                    mDMSService.unregisterFaceLivenessStatusListener(mDMSFaceLivenessStatusListener);
                    Log.e(TAG, "DMSService unregisterFaceLivenessStatusListener callback successed.");
                } catch (RemoteException ex) {
                    Log.e(TAG, "DMSService unregisterFaceLivenessStatusListener callback failed.");
                }
            }
        }
    }

    /**
     * turn on the dms check
    */
    public void turnOn(){
        // Without a bound service this does nothing. Any exception, RemoteException included, is
        // printed and not reported, so the caller cannot tell whether the HAL received the call.
        if(mDMSService != null) {
            try {
                mDMSService.turnOn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * turn off the dms check
    */
    public void turnOff(){
        if(mDMSService != null){
            try {
                mDMSService.turnOff();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * start the face liveness check
    */
    public void checkFaceLiveness(){
            // Forwards only while bound. The liveness outcome arrives later through the liveness
            // status stub and its listeners, not as a return value.
            if (mDMSService != null) {
                try {
                    Log.w(TAG, "DmsService_ checkFaceLiveness");
                    mDMSService.checkFaceLiveness();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

    /**
     * register face id
     * @param phoneNum
     * @param uuid
     * @param existing_features
    */
    public void registerFaceId(String phoneNum,String uuid,String existing_features){
        // Passes the three strings unchanged. The outcome is delivered through the face id result
        // stub to registered listeners.
        if(mDMSService != null){
            try{
                Log.w(TAG, "DmsService_ registerFaceId");
                mDMSService.registerFaceId(phoneNum,uuid,existing_features);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * recognize Face id
     * @param existing_features
    */
    public void recognizeFaceId(String existing_features){
        // Same pattern as registerFaceId: the result is delivered to the face id result listeners,
        // not returned.
        if(mDMSService != null){
            try{
               Log.w(TAG, "DmsService_ recognizeFaceId");
               mDMSService.recognizeFaceId(existing_features);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * stop the face liveness check
    */
    public void stopCheckFaceLiveness(){
        if(mDMSService != null) {
            try {
                Log.w(TAG, "DmsService_ stopCheckFaceLiveness");
                mDMSService.stopCheckFaceLiveness();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop face id register
    */
    public void stopRegisterFaceId(){
        if(mDMSService != null) {
            try {
                Log.w(TAG, "DmsService_ stopRegisterFaceId");
                mDMSService.stopRegisterFaceId();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop face id recognize
    */
    public void stopRecognizeFaceId(){
        if(mDMSService != null){
            try {
                Log.w(TAG, "DmsService_ stopRecognizeFaceId");
                mDMSService.stopRecognizeFaceId();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void reserveRequest(String reqStr){
        if(mDMSService != null){
            try{
                mDMSService.reserveRequest();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reset minieye status
    */
    public void resetMinieyeStatus(int action_type){
        if(mDMSService != null){
            try{
                Log.w(TAG, "DmsService_ resetMinieyeStatus");
                mDMSService.resetMinieyeStatus(action_type);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * For DMS AUTO CALIBRATION
     * @param usingDefaultValue
     * @return true if the calibration request was passed to the service
     */
    public boolean dmsDistractionCalibration(boolean usingDefaultValue) {
        // Returns true only when a service is bound and the call raised no exception; false covers
        // both being unbound and a failed call.
        if (mDMSService != null) {
            try {
                mDMSService.dmsDistractionCalibration(usingDefaultValue);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
            return false;
    }

    /**
     * Get camera  status
    */

    public int getCameraStatus() {
        // Stays -1 when no service is bound or the HAL call throws, so callers can tell that apart
        // from any status the HAL returns.
        int cameraStatus = -1;
        if (mDMSService != null) {
            try {
                cameraStatus = mDMSService.getCameraStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraStatus;
    }

    /**
     * Runs first on the init caller's thread under sLock, and later on the main looper from
     * retries and death handling.
     */
    private void bindDMSService() {
        try {
            Log.d(TAG, "Before getservice.");
            // Without retry, the lookup fails at once while the HAL is not registered, and the
            // rebind below tries again; a missing service surfaces as NoSuchElementException.
            mDMSService = IDMSService.getService(false);
            Log.d(TAG, "After getservice.");
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind DMSService failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        // Covers both caught failures and a lookup that returns nothing: schedule another attempt
        // and stop, leaving the connection callbacks untouched.
        if(mDMSService == null) {
            Log.w(TAG, "Rebind DMS Service.");
            scheduleDMSServiceRebind();
            return;
        }

        try {
            Log.e(TAG, "DMSService linkToDeath.");
            // Linking before registering listeners means a death after this point triggers the
            // rebind path. If linking fails, the handle is dropped and a rebind is scheduled.
            mDMSService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "DMSService linkToDeath failed.");
            mDMSService = null;
            scheduleDMSServiceRebind();
            return;
        }

        // Each stub is registered in its own try block, so one failing registration does not skip
        // the others or the connection callbacks. All four are registered on every bind, whatever
        // the app listener lists hold.
        try{
            mDMSService.registerDMSEventListener(mDMSEventListener);
            Log.e(TAG, "DMSService register callback successed.");
        }catch(RemoteException ex) {
            Log.e(TAG, "DMSService register callback failed.");
        }

        try{
            mDMSService.registerDmsActivatedListener(mDMSActivatedListener);
            Log.d(TAG, "DMSService register ActivatedCallback successed.");
        } catch (RemoteException ex) {
            Log.e(TAG, "DMSService register ActivatedCallback failed.");
        }

        try{
            mDMSService.registerDMSFaceIdResultListener(mDMSFaceIdResultListener);
            Log.d(TAG, "DMSService register FaceIdCallback successed.");
        }catch(RemoteException ex){
            Log.e(TAG, "DMSService register FaceIdCallback failed.");
        }

        try{
            mDMSService.registerFaceLivenessStatusListener(mDMSFaceLivenessStatusListener);
            Log.d(TAG, "DMSService register FaceLivenessStatus Callback successed.");
        }catch(RemoteException ex){
            Log.e(TAG, "DMSService register FaceLivenessStatus Callback failed.");
        }

        // Connection callbacks run on the thread doing this bind: the init caller on the first
        // attempt, the main looper on retries.
        if(mConnectionCallbacks != null) {
            for(DMSServiceConnectionCallback callback : mConnectionCallbacks) {
                callback.onServiceConnected();
            }
        }

    }

    /**
     * Each call queues one more delayed bind attempt; nothing cancels earlier posts, so two calls
     * close together give two attempts about 1500 ms later.
     */
    public void scheduleDMSServiceRebind() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindDMSService();
            }
        }, REBIND_SERVICE_DELAY_MS);
    }

    /**
     * serviceDied arrives on a binder thread, so the work is posted to mHandler. Clearing the
     * handle, notifying callbacks and scheduling the rebind then all happen on the main thread, in
     * that order. Example: a death at time t gives disconnect callbacks shortly after t, then a
     * bind attempt at t plus 1500 ms, repeating every 1500 ms until it succeeds.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(final long cookie) {
            Log.e(TAG, "DMSService died");

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDMSService = null;
                    if(mConnectionCallbacks != null) {
                        for(DMSServiceConnectionCallback callback : mConnectionCallbacks) {
                            callback.onServiceDisconnected();
                        }
                    }

                    scheduleDMSServiceRebind();
                }

            });
        }
    };

    private void sendDmsActionBroadCast(int action, int status) {
    }

    /**
     * Returns 0 when unbound or when the HAL call throws, unlike getCameraStatus, whose fallback
     * is -1; a 0 from here can therefore also mean there was no answer.
     */
    public int getActivatedStatus() {
        int dmsActivationStatus = 0;
        if (mDMSService != null) {
            try {
                dmsActivationStatus = mDMSService.getActivatedStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dmsActivationStatus;
    }

    /**
     * Logs and always returns true, so the service-present branch in init is always taken.
     */
    private boolean hasDmsService() {
        Log.w(TAG, "DMSService hasDmsService");
        return true;
  }
}
