/*
 * Holds a ConstraintLayout root with two images and a VideoPlayerView, each assigned once by the
 * constructor. getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.video.widget.VideoPlayerView;

public final class VideoPlayerBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final VideoPlayerView player;

    /**
     * iconFirst and iconSecond share the ImageView type, so their position in the call is all that
     * tells them apart.
     */
    public VideoPlayerBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull VideoPlayerView player) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.player = player;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
