// Stand-in for the call service's HIDL interface: only the members SoaCallManager calls.
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import standin.HidlServiceStandIn;

public interface IhCallService {
    /**
     * The retry flag is ignored and the call goes to HidlServiceStandIn.lookup; in HIDL's
     * generated Java, retry true makes getService wait until the service registers.
     */
    static IhCallService getService(boolean retry) throws RemoteException {
        return HidlServiceStandIn.lookup(IhCallService.class);
    }

    void LaunchCallCtrl(LaunchCallCtrl_Struct data, LaunchCallCtrlCallback cb) throws RemoteException;
    byte LaunchCallCtrlAsync(IhCallListener listener, LaunchCallCtrl_Struct data) throws RemoteException;
    void HangupCallCtrl(int data, HangupCallCtrlCallback cb) throws RemoteException;
    byte HangupCallCtrlAsync(IhCallListener listener, int data) throws RemoteException;
    void AnswerCallCtrl(int data, AnswerCallCtrlCallback cb) throws RemoteException;
    byte AnswerCallCtrlAsync(IhCallListener listener, int data) throws RemoteException;
    void DTMFCallCtrl(DTMFCallCtrl_Struct data, DTMFCallCtrlCallback cb) throws RemoteException;
    byte DTMFCallCtrlAsync(IhCallListener listener, DTMFCallCtrl_Struct data) throws RemoteException;
    void MICMuteCtrl(byte data, MICMuteCtrlCallback cb) throws RemoteException;
    byte MICMuteCtrlAsync(IhCallListener listener, byte data) throws RemoteException;
    void SpeakerMuteCtrl(byte data, SpeakerMuteCtrlCallback cb) throws RemoteException;
    byte SpeakerMuteCtrlAsync(IhCallListener listener, byte data) throws RemoteException;
    void Get_AudioCallSts_Field(Get_AudioCallSts_FieldCallback cb) throws RemoteException;
    void Get_MICMuteSts_Field(Get_MICMuteSts_FieldCallback cb) throws RemoteException;
    void Get_SpeakerMuteSts_Field(Get_SpeakerMuteSts_FieldCallback cb) throws RemoteException;
    void Get_bCallNumber_Field(Get_bCallNumber_FieldCallback cb) throws RemoteException;
    void registerAllCallback(IhCallListener listener) throws RemoteException;
    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;
    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;

    interface LaunchCallCtrlCallback {
        void onValues(byte result);
    }

    interface HangupCallCtrlCallback {
        void onValues(byte result);
    }

    interface AnswerCallCtrlCallback {
        void onValues(byte result);
    }

    interface DTMFCallCtrlCallback {
        void onValues(byte result);
    }

    interface MICMuteCtrlCallback {
        void onValues(byte result);
    }

    interface SpeakerMuteCtrlCallback {
        void onValues(byte result);
    }

    interface Get_AudioCallSts_FieldCallback {
        void onValues(AudioCallSts_Struct value);
    }

    interface Get_MICMuteSts_FieldCallback {
        void onValues(byte value);
    }

    interface Get_SpeakerMuteSts_FieldCallback {
        void onValues(byte value);
    }

    interface Get_bCallNumber_FieldCallback {
        void onValues(String value);
    }
}
