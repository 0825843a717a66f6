// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// per-connection options; a null field leaves the current setting as it is.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishTranscodedVideoTrack;
    public Boolean publishMediaPlayerAudioTrack;
    public Integer publishMediaPlayerId;
    public Integer clientRoleType;
    public String token;
}
