package com.welreria.tbox;

interface ITboxEventCallback {
    void onNetworkStateChanged(boolean isConnected);
    void onNetworkTypeChanged(int type);
    void onSignalStrengthChanged(int level);
    void onGpsStateChanged(boolean enabled);
    void onTboxTimeChanged(long time, int ext);
    void onCallStateChanged(int callId, int callDir, String num, int callState);
    void onMicMuteState(boolean isMuted);
    void onSpeakerMuteState(boolean isMuted);
    void onInfoReceived(int infoId, in byte[] info);
}
