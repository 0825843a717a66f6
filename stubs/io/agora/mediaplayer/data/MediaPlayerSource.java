// Stand-in for the Agora RTC 4.x SDK media player (native library, cannot run here):
// what to open: a url and its options.
package io.agora.mediaplayer.data;

public class MediaPlayerSource {
    private String url;
    private boolean enableMultiAudioTrack;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnableMultiAudioTrack(boolean enableMultiAudioTrack) {
        this.enableMultiAudioTrack = enableMultiAudioTrack;
    }
}
