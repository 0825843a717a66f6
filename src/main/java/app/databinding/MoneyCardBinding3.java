/*
 * Keeps a MaterialCardView root with a MoneyView and three text views in final fields. All are
 * built elsewhere and passed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.MoneyView;

/**
 * 金额卡片布局
 */
public final class MoneyCardBinding3 implements ViewBinding {
    @NonNull
    public final MaterialCardView cardRoot;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView noteText;

    /**
     * hintLabel is stored as noteText; the other arguments map to fields of matching position.
     */
    public MoneyCardBinding3(@NonNull MaterialCardView rootView, @NonNull MoneyView moneyWidget, @NonNull TextView titleLabel,
                              @NonNull TextView amountLabel, @NonNull TextView hintLabel) {
        cardRoot = rootView;
        moneyView = moneyWidget;
        titleText = titleLabel;
        amountText = amountLabel;
        noteText = hintLabel;
    }

    /**
     * Returns the card itself, since the card is this binding's root view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return cardRoot;
    }

}
