package com.welreria.tbox;

import com.welreria.tbox.ITboxEventCallback;

interface ITboxAdapterService {
    void registerCallback(ITboxEventCallback callback);
    void sendByteArrayCmd(int cmd, in byte[] info);
    void sendStringCmd(int cmd, String info);
    void enableGps();
    void disableGps();
    boolean isGpsEnable();
    boolean isNetworkAvailable();
    int getSignalStrengthLevel();
    int getNetworkType();
    void startCall(String phoneNumber);
    void endCall(int callId);
    void acceptCall(int callId);
    void sendDTMF(int callId, char ch);
    void muteMic(boolean isMuted);
    void muteSpeaker(boolean isMuted);
    void getMicMuteState();
    void getSpeakerMuteState();
    String getCallState();
}
