/*
 * Keeps a MaterialCardView that is itself the root, together with a MoneyView and a text label
 * inside it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyCardBinding4 implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView label;

    @NonNull
    public final MoneyView money;

    public MoneyCardBinding4(@NonNull MaterialCardView card, @NonNull MoneyView money,
            @NonNull TextView label) {
        this.card = card;
        this.money = money;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root field is named card rather than rootView, so this returns the same object that
        // callers read through card.
        return card;
    }
}
