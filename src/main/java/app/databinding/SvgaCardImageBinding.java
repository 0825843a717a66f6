/*
 * Holds a MaterialCardView that is itself the root, plus an ImageView and an SVGAImageView in
 * final fields. getRoot returns the card, so the card is the top view that callers attach or
 * display.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaCardImageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView ivFace;

    @NonNull
    public final SVGAImageView ivFaceAnim;

    public SvgaCardImageBinding(@NonNull MaterialCardView card,
            @NonNull ImageView ivFace,
            @NonNull SVGAImageView ivFaceAnim) {
        this.card = card;
        this.ivFace = ivFace;
        this.ivFaceAnim = ivFaceAnim;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
