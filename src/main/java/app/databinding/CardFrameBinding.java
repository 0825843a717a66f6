/*
 * References the views of a card layout: a linear layout root holding a frame, a material card,
 * two image views and a title label. The constructor stores each argument unchanged. getRoot
 * returns the linear layout, so the card and the frame are reached only through their own fields.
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

public final class CardFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored in field order, so swapping the two ImageView arguments still compiles
     * but exchanges imageOne and imageTwo.
     */
    public CardFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame, @NonNull MaterialCardView card, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.frame = frame;
        this.card = card;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
