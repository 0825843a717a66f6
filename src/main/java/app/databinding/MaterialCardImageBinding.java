/*
 * Binds a MaterialCardView root and one ImageView from the same layout, storing both and returning
 * the card from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardImageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootLayout;
    @NonNull
    public final ImageView cardImage;

    public MaterialCardImageBinding(@NonNull MaterialCardView rootLayout,
                                    @NonNull ImageView cardImage) {
        this.rootLayout = rootLayout;
        this.cardImage = cardImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the card itself, so card styling such as corner radius applies to whatever is
        // attached through getRoot.
        return rootLayout;
    }

}
