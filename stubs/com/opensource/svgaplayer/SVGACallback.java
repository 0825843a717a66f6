// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by the registry; playing an SVGA
// file is a renderer of its own format): the playback callbacks of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
