/*
 * Stores the views of an item in final fields: a LinearLayout root holding a FrameLayout, a
 * MaterialCardView, an icon and a label. The constructor takes them already inflated, and getRoot
 * returns the LinearLayout so the whole item can be placed in a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public CardItemBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout frame,
            @NonNull MaterialCardView card,
            @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = root;
        this.frame = frame;
        this.card = card;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
