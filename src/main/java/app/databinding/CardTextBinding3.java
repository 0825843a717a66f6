/*
 * Wraps a layout whose root is itself a MaterialCardView, alongside an image and title and
 * subtitle labels. Because the card is the root, getRoot returns the card, and anything done to
 * the root view is done to the card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding3 implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public CardTextBinding3(@NonNull MaterialCardView root,
            @NonNull ImageView image,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
