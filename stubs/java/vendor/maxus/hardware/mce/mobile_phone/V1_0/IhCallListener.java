// Stand-in for the call service's HIDL listener: the notifications SoaCallManager overrides.
package vendor.maxus.hardware.mce.mobile_phone.V1_0;

import android.os.RemoteException;

public interface IhCallListener {
    void Notify_AudioCallSts_Field(AudioCallSts_Struct info) throws RemoteException;
    void Notify_MICMuteSts_Field(byte info) throws RemoteException;
    void Notify_SpeakerMuteSts_Field(byte info) throws RemoteException;
    void Notify_bCallNumber_Field(String info) throws RemoteException;
    void Notify_LaunchCallCtrl(byte info) throws RemoteException;
    void Notify_HangupCallCtrl(byte info) throws RemoteException;
    void Notify_AnswerCallCtrl(byte info) throws RemoteException;
    void Notify_DTMFCallCtrl(byte info) throws RemoteException;
    void Notify_MICMuteCtrl(byte info) throws RemoteException;
    void Notify_SpeakerMuteCtrl(byte info) throws RemoteException;

    /**
     * Empty here; HIDL's generated Stub also extends android.os.HwBinder.
     */
    abstract class Stub implements IhCallListener {
    }
}
