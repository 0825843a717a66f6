/*
 * Holds a constraint-layout root, an SVGAImageView and two ImageViews as final fields, all
 * supplied ready-made by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaEffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only the view reference is kept. Loading and starting an SVGA animation on it is the
     * caller's job, since nothing here does it.
     */
    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    public SvgaEffectBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaView, @NonNull ImageView leftView,
                              @NonNull ImageView rightView) {
        rootLayout = rootView;
        svgaImage = svgaView;
        leftIcon = leftView;
        rightIcon = rightView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
