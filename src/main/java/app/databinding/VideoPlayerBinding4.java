package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two RelativeLayouts: root is the outer one returned by getRoot, and playerLayout is a separate
 * field.
 */
public final class VideoPlayerBinding4 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final FrameLayout surfaceFrame;

    @NonNull
    public final FrameLayout coverFrame;

    @NonNull
    public final RelativeLayout playerLayout;

    /**
     * surfaceFrame and coverFrame share a type, as do root and playerLayout. Swapped arguments
     * compile silently.
     */
    public VideoPlayerBinding4(@NonNull RelativeLayout root,
            @NonNull TextureView textureView,
            @NonNull ProgressBar progress,
            @NonNull FrameLayout surfaceFrame,
            @NonNull FrameLayout coverFrame,
            @NonNull RelativeLayout playerLayout) {
        this.root = root;
        this.textureView = textureView;
        this.progress = progress;
        this.surfaceFrame = surfaceFrame;
        this.coverFrame = coverFrame;
        this.playerLayout = playerLayout;
    }

    /**
     * Returns root, never playerLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
