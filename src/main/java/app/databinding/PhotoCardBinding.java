/*
 * Holds a MaterialCardView and two ImageViews, each set once via the constructor. getRoot returns
 * the card typed as View, so card-specific calls need the card field or a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class PhotoCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    public PhotoCardBinding(
            @NonNull MaterialCardView card,
            @NonNull ImageView imageA,
            @NonNull ImageView imageB
    ) {
        this.card = card;
        this.imageA = imageA;
        this.imageB = imageB;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
