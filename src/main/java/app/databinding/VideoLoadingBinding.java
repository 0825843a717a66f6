/*
 * Holds a ConstraintLayout root with a ProgressBar and a VideoView from the player library. Each
 * view is stored once by the constructor, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final VideoView videoView;

    /**
     * The progress bar and the video view are separate children; showing one while the other loads
     * is up to the caller.
     */
    public VideoLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.progress = progress;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
