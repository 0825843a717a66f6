/*
 * Holds a VideoPlayerView together with a Toolbar and share and more icons under one
 * ConstraintLayout root, letting code reach the player and its controls through fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.video.widget.VideoPlayerView;

/**
 * 视频播放页布局绑定
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final VideoPlayerView player;

    /**
     * shareIcon and moreIcon are both ImageView, so only their position in the call decides which
     * field each becomes.
     */
    public VideoPlayerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView shareIcon,
            @NonNull Toolbar toolbar,
            @NonNull ImageView moreIcon,
            @NonNull VideoPlayerView player
    ) {
        this.rootView = rootView;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.moreIcon = moreIcon;
        this.player = player;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
