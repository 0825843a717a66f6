/*
 * Holds an image, a MoneyView, and title and price texts inside a MaterialCardView, giving code
 * that fills the card a direct field for each part.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyCardBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    /**
     * titleText and priceText share a type, so the compiler cannot catch them being passed in
     * swapped order; the other arguments differ in type.
     */
    public MoneyCardBinding2(
            @NonNull MaterialCardView rootView,
            @NonNull ImageView imageView,
            @NonNull MoneyView moneyView,
            @NonNull TextView titleText,
            @NonNull TextView priceText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.moneyView = moneyView;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
