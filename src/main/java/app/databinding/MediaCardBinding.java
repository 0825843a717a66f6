/*
 * Holds a MaterialCardView and two ImageViews supplied by the caller. Unlike the other bindings
 * here, getRoot is declared to return MaterialCardView rather than View. This covariant override
 * lets callers use card methods on the root without a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MediaCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    public MediaCardBinding(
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
    public final MaterialCardView getRoot() {
        return card;
    }
}
