/*
 * Holds a ConstraintLayout root together with an SVGAImageView for SVGA animation playback and an
 * ImageView icon. All are passed to the constructor and are final afterwards; getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SVGAImageView svga;

    @NonNull
    public final ImageView icon;

    /**
     * Stores the three views in order; svga and icon give direct access to the children.
     */
    public SvgaAvatarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SVGAImageView svga,
            @NonNull ImageView icon
    ) {
        this.rootLayout = rootLayout;
        this.svga = svga;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
