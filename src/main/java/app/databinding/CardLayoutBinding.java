/*
 * Holds references to a ConstraintLayout root, a MaterialCardView, an ImageView and a LinearLayout
 * content area. Callers pass all four views to the constructor and afterwards reach them through
 * the final fields, with getRoot returning the ConstraintLayout. No field can be reassigned, so a
 * binding keeps pointing at the same views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout content;

    public CardLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView card,
            @NonNull ImageView image,
            @NonNull LinearLayout content) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
