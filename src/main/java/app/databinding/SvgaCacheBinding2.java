/*
 * Keeps an SVGACacheView and an ImageView together with their ConstraintLayout root in final
 * fields set once by the constructor. No playback or loading happens here: callers drive both
 * views through the fields, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.SVGACacheView;

public final class SvgaCacheBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SVGACacheView svgaView;

    @NonNull
    public final ImageView image;

    public SvgaCacheBinding2(@NonNull ConstraintLayout root,
            @NonNull SVGACacheView svgaView,
            @NonNull ImageView image) {
        this.root = root;
        this.svgaView = svgaView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
