/*
 * Holds a ConstraintLayout root with a MaterialCardView, two ImageViews and an SVGAImageView. All
 * fields are final and non-null, and the constructor stores them as given. getRoot returns the
 * ConstraintLayout rather than the card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView image;

    /**
     * image and badge share the ImageView type, so their order in the constructor call alone
     * decides which view each field holds.
     */
    @NonNull
    public final ImageView badge;

    @NonNull
    public final SVGAImageView svgaImage;

    public SvgaCardBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView card,
            @NonNull ImageView image,
            @NonNull ImageView badge,
            @NonNull SVGAImageView svgaImage) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.badge = badge;
        this.svgaImage = svgaImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
