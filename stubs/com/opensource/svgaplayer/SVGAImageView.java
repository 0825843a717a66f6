// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by the registry; playing an SVGA
// file is a renderer of its own format): an ImageView that plays a parsed SVGA entity frame by
// frame at its frame rate and reports onStep, onRepeat, onPause and onFinished to its callback on
// the main thread, without drawing the frames. `loops` 0 plays until stopped. From a layout it
// reads the attributes source (an asset to parse), autoPlay (default true) and loopCount.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private int frame;
    private int loopsPlayed;
    private int generation;
    private boolean autoPlay = true;
    private int loops;
    private boolean clearsAfterStop = true;
    protected String assetsName;

    public SVGAImageView(Context context) {
        this(context, null, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("source".equals(name)) assetsName = attrs.getAttributeValue(i);
                else if ("autoPlay".equals(name)) autoPlay = attrs.getAttributeBooleanValue(i, true);
                else if ("loopCount".equals(name)) loops = attrs.getAttributeIntValue(i, 0);
                else if ("clearsAfterStop".equals(name)) clearsAfterStop = attrs.getAttributeBooleanValue(i, true);
            }
        }
        if (assetsName != null && !assetsName.isEmpty()) parserSource(assetsName);
    }

    public String getAssetsName() {
        return assetsName;
    }

    public void setAssetsName(String assetsName) {
        this.assetsName = assetsName;
    }

    /** Parses an asset and shows it, playing it when autoPlay is set. */
    public void parserSource(String source) {
        assetsName = source;
        new SVGAParser(getContext()).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                setVideoItem(entity);
                if (autoPlay) startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopTicking();
        animating = false;
        this.videoItem = videoItem;
        frame = 0;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays from the current frame (the first after a stop); needs a video item. */
    public void startAnimation() {
        if (videoItem == null) return;
        stopTicking();
        animating = true;
        if (frame >= videoItem.getFrames()) frame = 0;
        loopsPlayed = 0;
        final int gen = generation;
        main.postDelayed(() -> step(gen), frameMs());
    }

    public void pauseAnimation() {
        if (!animating) return;
        stopTicking();
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stopTicking();
        animating = false;
        frame = 0;
        if (clear) setImageDrawable(null);
    }

    /** Stops and drops what is shown. */
    public void clear() {
        stopAnimation(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(true);
    }

    private long frameMs() {
        return Math.max(1, 1000L / Math.max(1, videoItem.getFPS()));
    }

    private void stopTicking() {
        generation++;
    }

    private void step(int gen) {
        if (gen != generation || !animating || videoItem == null) return;
        int frames = videoItem.getFrames();
        if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        if (gen != generation) return;
        frame++;
        if (frame >= frames) {
            loopsPlayed++;
            if (loops > 0 && loopsPlayed >= loops) {
                animating = false;
                stopTicking();
                if (clearsAfterStop) setImageDrawable(null);
                if (callback != null) callback.onFinished();
                return;
            }
            frame = 0;
            if (callback != null) callback.onRepeat();
            if (gen != generation) return;
        }
        main.postDelayed(() -> step(gen), frameMs());
    }
}
