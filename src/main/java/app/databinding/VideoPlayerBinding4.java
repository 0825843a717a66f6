/*
 * Holds the views of a video layout under a RelativeLayout root: a TextureView, a ProgressBar, two
 * FrameLayouts and a nested RelativeLayout. Each is final and non-null and is stored as passed to
 * the constructor. getRoot returns the outer root, not videoContainer.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding4 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextureView localVideoContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout remoteVideo;

    @NonNull
    public final FrameLayout remoteVideoContainer;

    @NonNull
    public final RelativeLayout videoContainer;

    /**
     * remoteVideo and remoteVideoContainer are both FrameLayout, and root and videoContainer are
     * both RelativeLayout. Swapping either pair still compiles but exchanges the two fields.
     */
    public VideoPlayerBinding4(@NonNull RelativeLayout root,
            @NonNull TextureView localVideoContainer,
            @NonNull ProgressBar progressBar,
            @NonNull FrameLayout remoteVideo,
            @NonNull FrameLayout remoteVideoContainer,
            @NonNull RelativeLayout videoContainer) {
        this.root = root;
        this.localVideoContainer = localVideoContainer;
        this.progressBar = progressBar;
        this.remoteVideo = remoteVideo;
        this.remoteVideoContainer = remoteVideoContainer;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
