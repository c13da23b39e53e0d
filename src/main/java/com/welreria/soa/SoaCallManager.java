/*
 * Connects to the mobile phone HIDL call service as soon as a SoaCallManager is constructed, and
 * reports connection and disconnection to a ServiceListener. Requests go straight to the service
 * in two styles: with a caller-supplied callback, or with the shared mCallServiceListener stub,
 * which returns a byte status immediately. Events from the service arrive at that stub, which fans
 * each one out to every registered CallEventListener. mCallService is the shared gate: every
 * request method checks it. It becomes null on service death or close(), after which requests are
 * silently dropped (callback style) or answered with -1 (async style).
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.mobile_phone.V1_0.AudioCallSts_Struct;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.DTMFCallCtrl_Struct;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.IhCallListener;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.IhCallService;
import vendor.maxus.hardware.mce.mobile_phone.V1_0.LaunchCallCtrl_Struct;

public class SoaCallManager implements SoaProfile {
    private static final String TAG = "SoaCallManager";
    private static final boolean DBG = true;

    /**
     * Null until binding succeeds, and reset to null by serviceDied and close; each request method
     * tests it before forwarding.
     */
    private IhCallService mCallService = null;
    private Context mContext;
    /**
     * Receives onServiceConnected and onServiceDisconnected; close() sets it to null, so a later
     * death is no longer reported.
     */
    private ServiceListener mServiceListener;
    /**
     * Static, so one list is shared by every SoaCallManager instance. Copy-on-write means each
     * fan-out loop walks a snapshot, so a listener may unregister itself from inside a callback
     * without disturbing the loop.
     */
    private static CopyOnWriteArrayList<CallEventListener> mCallEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Static lock that makes the contains-then-add and contains-then-remove pairs atomic across
     * threads.
     */
    private static Object mLock = new Object();

    /**
     * Binding runs inside the constructor, so onServiceConnected can fire, with this instance
     * passed out, before the constructor returns.
     */
    public SoaCallManager(Context context, ServiceListener listener) {
        Log.d(TAG,"construction");
        mContext = context;
        mServiceListener = listener;
        bindSoaCallService();
    }

    /**
     * Steps run in a fixed order: fetch the service, link the death recipient, register the event
     * stub, then announce the connection. Any failure returns early, so the ServiceListener hears
     * of the connection only when every step succeeded.
     */
    private void bindSoaCallService() {
        try {
            Log.e(TAG,"Before getservice.");
            // The boolean argument is passed as true; either caught exception leaves mCallService
            // null and ends the method at the next check.
            mCallService = IhCallService.getService(true);
            Log.e(TAG,"After getservice.");
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind Call Service failed.");
        }catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        if (mCallService == null) {
            Log.e(TAG, "empty file Service.");
            return;
        }

        try {
            // Cookie 0 is the value handed back to serviceDied, which does not read it.
            mCallService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG,"Call Service linkToDeath failed.");
            return;
        }

        // Field initializers run before the constructor body, so mCallServiceListener and
        // mDeathRecipient are already assigned when this runs from the constructor.
        if (mCallServiceListener != null) {
            try {
                // Registers the stub for every event kind; it then relays these events to
                // mCallEventListeners.
                mCallService.registerAllCallback(mCallServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG,"Register CallService callback failed.");
                return;
            }
        }
        if (mServiceListener != null)  {
            mServiceListener.onServiceConnected(MOBILE_PHONE, this);
        }
    }

    /**
     * Runs when the service process dies: unlinks itself, drops the service reference and reports
     * the disconnect. No rebind is attempted here, so requests stay inert until a new manager
     * binds.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            Log.d(TAG, "HIDL SoaCallService Died");
            try {
                // NoSuchElementException is caught as well, for the case where this recipient was
                // never linked.
                mCallService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException exception) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            // From here on, callback-style requests return without calling anything and async
            // requests return -1.
            mCallService = null;
            if (mServiceListener != null) {
                mServiceListener.onServiceDisconnected(MOBILE_PHONE);
            }
        }
    };

    /**
     * Detaches from the service without sending onServiceDisconnected. The event stub stays
     * registered with the service, and the static listener list is left untouched.
     */
    public void close() {
        if (mCallService != null) {
            try {
                mCallService.unlinkToDeath(mDeathRecipient);
            } catch (RemoteException e) {
                Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
            } catch (NoSuchElementException exception) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }
            mCallService = null;
        }
        // Cleared even when the service was already gone, so no later notification reaches the old
        // ServiceListener.
        mServiceListener = null;
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs; unoverridden events are ignored.
     */
    public interface CallEventListener {
         /**
         * Current call status.
         */
        default void onCallStatus(AudioCallSts_Struct data) {};

        /**
         * MIC Mute status.
         */
        default void onMicMuteStatus(byte data) {};

        /**
         * Speaker Mute status.
         */
        default void onSpeakerMuteStatus(byte data) {};

        /**
         * B-Call Number.
         */
        default void onBCallNumber(String data) {};

        /**
         * Respond  whether the call is initiated
         */
        default void onCallLaunchNotification(byte data) {};

        /**
         * Respond  whether the call is hang up
         */
        default void onCallHangupNotification(byte data) {};

        /**
         * Respond whether the call is answered
         */
        default void onCallAnswerNotification(byte data) {};

        /**
         * Respond whether the call handles the DTMF
         */
        default void onCallDtmfNotification(byte data) {};

        /**
         * Respond whether the call set MIC Mute
         */
        default void onSetMicMuteNotification(byte data) {};

        /**
         * Respond  whether the call set Speaker Mute
         */
        default void onSetSpeakerMuteNotification(byte data) {};
    }

    /**
     * Adding a listener that is already present does nothing. Registering the same object twice
     * leaves one entry, and that listener gets one callback per event.
     */
    public void registerCallEventListener (CallEventListener listener){

        Log.d(TAG, "registerCallEventListener");

        // The static field is initialized at declaration, so this only recreates the list if it
        // has been set to null.
        if (mCallEventListeners == null) {
            mCallEventListeners = new CopyOnWriteArrayList<>();
        }

        // Without the lock, two threads could both pass contains() and add the same listener
        // twice.
        synchronized (mLock) {
            if (!mCallEventListeners.contains(listener)) {
                mCallEventListeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that is not registered is a no-op.
     */
    public void unRegisterCallEventListener (CallEventListener listener){
        Log.d(TAG, "unRegisterCallEventListener");
        if (mCallEventListeners == null) {
            return;
        }

        synchronized (mLock) {
            if(mCallEventListeners.contains(listener)) {
                mCallEventListeners.remove(listener);
            }
        }
    }

    /**
     * Event stub handed to the service. Each Notify_ method maps one service event to one
     * CallEventListener method and calls the listeners in registration order. A RuntimeException
     * thrown by one listener leaves the loop, so listeners after it miss that event.
     */
    private IhCallListener mCallServiceListener = new IhCallListener.Stub() {
        public void Notify_AudioCallSts_Field(AudioCallSts_Struct info) {
               // Iterates the copy-on-write snapshot taken when the loop starts, so listeners
               // added mid-event are first called on the next event.
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_AudioCallSts_Field->onCallStatus");
                       listener.onCallStatus(info);
                   }
           }
        public void Notify_MICMuteSts_Field(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_MICMuteSts_Field->onMicMuteStatus");
                       listener.onMicMuteStatus(info);
                   }
           }
        public void Notify_SpeakerMuteSts_Field(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_SpeakerMuteSts_Field->onSpeakerMuteStatus");
                       listener.onSpeakerMuteStatus(info);
                   }
           }
        // Forwards the String unchanged, including null if the service sends one.
        public void Notify_bCallNumber_Field(String info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_bCallNumber_Field->onBCallNumber");
                       listener.onBCallNumber(info);
                   }
           }
        // This and the next five handlers carry the results of the *Async requests, which pass
        // this stub as their callback.
        public void Notify_LaunchCallCtrl(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_LaunchCallCtrl->onCallLaunchNotification");
                       listener.onCallLaunchNotification(info);
                   }
           }
        public void Notify_HangupCallCtrl(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_HangupCallCtrl->onCallHangupNotification");
                       listener.onCallHangupNotification(info);
                   }
           }
        public void Notify_AnswerCallCtrl(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_AnswerCallCtrl->onCallAnswerNotification");
                       listener.onCallAnswerNotification(info);
                   }
           }
        public void Notify_DTMFCallCtrl(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_DTMFCallCtrl->onCallDtmfNotification");
                       listener.onCallDtmfNotification(info);
                   }
           }
        public void Notify_MICMuteCtrl(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_MICMuteCtrl->onSetMicMuteNotification");
                       listener.onSetMicMuteNotification(info);
                   }
           }
        public void Notify_SpeakerMuteCtrl(byte info) {
               for (CallEventListener listener : mCallEventListeners) {
                       Log.d(TAG, "Notify_SpeakerMuteCtrl->onSetSpeakerMuteNotification");
                       listener.onSetSpeakerMuteNotification(info);
                   }
           }
    };

    /**
     * Callback-style request: the result is delivered to cb by the service, not returned. If the
     * service is gone or cb is null, nothing is sent and cb is never called; a RemoteException is
     * logged and swallowed, so cb is not called then either.
     */
    public void LaunchCallCtrl(LaunchCallCtrl_Struct data, IhCallService.LaunchCallCtrlCallback cb) {
        Log.d(TAG, "LaunchCallCtrl");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "LaunchCallCtrl in");
                // data is passed through unchecked; a null struct reaches the service call as is.
                mCallService.LaunchCallCtrl(data,cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Same guard and error handling as LaunchCallCtrl; the int argument is forwarded unchanged.
     */
    public void HangupCallCtrl(int data, IhCallService.HangupCallCtrlCallback cb) {
        Log.d(TAG, "HangupCallCtrl");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "HangupCallCtrl in");
                mCallService.HangupCallCtrl(data,cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Same pattern as HangupCallCtrl, for answering a call.
     */
    public void AnswerCallCtrl(int data, IhCallService.AnswerCallCtrlCallback cb) {
        Log.d(TAG, "AnswerCallCtrl");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "AnswerCallCtrl in");
                mCallService.AnswerCallCtrl(data,cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Same pattern as LaunchCallCtrl, with a DTMF struct.
     */
    public void DTMFCallCtrl(DTMFCallCtrl_Struct data, IhCallService.DTMFCallCtrlCallback cb) {
        Log.d(TAG, "DTMFCallCtrl");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "DTMFCallCtrl in");
                mCallService.DTMFCallCtrl(data,cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Same pattern, forwarding one byte that sets the microphone mute.
     */
    public void MICMuteCtrl(byte data, IhCallService.MICMuteCtrlCallback cb) {
        Log.d(TAG, "MICMuteCtrl");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "MICMuteCtrl in");
                mCallService.MICMuteCtrl(data,cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Same pattern, forwarding one byte that sets the speaker mute.
     */
    public void SpeakerMuteCtrl(byte data, IhCallService.SpeakerMuteCtrlCallback cb) {
        Log.d(TAG, "SpeakerMuteCtrl");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "SpeakerMuteCtrl in");
                mCallService.SpeakerMuteCtrl(data,cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }

    /**
     * Async request: returns the service's immediate byte reply. The later outcome arrives as
     * Notify_LaunchCallCtrl and is fanned out to onCallLaunchNotification.
     */
    public byte LaunchCallCtrlAsync(LaunchCallCtrl_Struct data) {
        Log.d(TAG, "LaunchCallCtrlAsync");
        // The stub is always assigned, so in practice only a missing service leads to -1 here.
        if (mCallService != null && mCallServiceListener != null) {
            try {
                Log.d(TAG, "LaunchCallCtrlAsync in");
                // Passing the shared stub rather than a per-call callback means every registered
                // CallEventListener sees the result, not just this caller.
                return mCallService.LaunchCallCtrlAsync(mCallServiceListener,data);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
                // -1 is used both for a failed remote call and, below, for having no service, so
                // the caller cannot tell the two apart.
                return -1;
            }
        }
        return -1;
    }
    /**
     * Same as LaunchCallCtrlAsync; the result is delivered through Notify_HangupCallCtrl.
     */
    public byte HangupCallCtrlAsync(int data) {
        Log.d(TAG, "HangupCallCtrlAsync");
        if (mCallService != null && mCallServiceListener != null) {
            try {
                Log.d(TAG, "HangupCallCtrlAsync in");
                return mCallService.HangupCallCtrlAsync(mCallServiceListener,data);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
                return -1;
            }
        }
        return -1;
    }
    /**
     * Same as LaunchCallCtrlAsync; the result is delivered through Notify_AnswerCallCtrl.
     */
    public byte AnswerCallCtrlAsync(int data) {
        Log.d(TAG, "AnswerCallCtrlAsync");
        if (mCallService != null && mCallServiceListener != null) {
            try {
                Log.d(TAG, "AnswerCallCtrlAsync in");
                return mCallService.AnswerCallCtrlAsync(mCallServiceListener,data);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
                return -1;
            }
        }
        return -1;
    }
    /**
     * Same as LaunchCallCtrlAsync; the result is delivered through Notify_DTMFCallCtrl.
     */
    public byte DTMFCallCtrlAsync(DTMFCallCtrl_Struct data) {
        Log.d(TAG, "DTMFCallCtrlAsync");
        if (mCallService != null && mCallServiceListener != null) {
            try {
                Log.d(TAG, "DTMFCallCtrlAsync in");
                return mCallService.DTMFCallCtrlAsync(mCallServiceListener,data);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
                return -1;
            }
        }
        return -1;
    }
    /**
     * Same as LaunchCallCtrlAsync; the result is delivered through Notify_MICMuteCtrl.
     */
    public byte MICMuteCtrlAsync(byte data) {
        Log.d(TAG, "MICMuteCtrlAsync");
        if (mCallService != null && mCallServiceListener != null) {
            try {
                Log.d(TAG, "MICMuteCtrlAsync in");
                return mCallService.MICMuteCtrlAsync(mCallServiceListener,data);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
                return -1;
            }
        }
        return -1;
    }
    /**
     * Same as LaunchCallCtrlAsync; the result is delivered through Notify_SpeakerMuteCtrl.
     */
    public byte SpeakerMuteCtrlAsync(byte data) {
        Log.d(TAG, "SpeakerMuteCtrlAsync");
        if (mCallService != null && mCallServiceListener != null) {
            try {
                Log.d(TAG, "SpeakerMuteCtrlAsync in");
                return mCallService.SpeakerMuteCtrlAsync(mCallServiceListener,data);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Reads the current call status on demand; the value goes to cb only, not to the registered
     * listeners. As with the request methods, a missing service, a null cb or a RemoteException
     * means cb is never called.
     */
    public void Get_AudioCallSts_Field(IhCallService.Get_AudioCallSts_FieldCallback cb) {
        Log.d(TAG, "Get_AudioCallSts_Field");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "Get_AudioCallSts_Field in");
                mCallService.Get_AudioCallSts_Field(cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Reads the current microphone mute status through cb, with the same guards.
     */
    public void Get_MICMuteSts_Field(IhCallService.Get_MICMuteSts_FieldCallback cb) {
        Log.d(TAG, "Get_MICMuteSts_Field");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "Get_MICMuteSts_Field in");
                mCallService.Get_MICMuteSts_Field(cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Reads the current speaker mute status through cb, with the same guards.
     */
    public void Get_SpeakerMuteSts_Field(IhCallService.Get_SpeakerMuteSts_FieldCallback cb) {
        Log.d(TAG, "Get_SpeakerMuteSts_Field");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "Get_SpeakerMuteSts_Field in");
                mCallService.Get_SpeakerMuteSts_Field(cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
    /**
     * Reads the B-Call number through cb, with the same guards; the pushed counterpart is
     * onBCallNumber.
     */
    public void Get_bCallNumber_Field(IhCallService.Get_bCallNumber_FieldCallback cb) {
        Log.d(TAG, "Get_bCallNumber_Field");
        if (mCallService != null && cb != null) {
            try {
                Log.d(TAG, "Get_bCallNumber_Field in");
                mCallService.Get_bCallNumber_Field(cb);
            } catch (RemoteException ex) {
                Log.i(TAG,"RemoteException : " + ex);
            }
        }
    }
}
