/*
 * Keeps the views of one row that pairs an avatar and a money view with a name label and a value
 * label under a constraint layout root. An instance is built by passing all five views to the
 * constructor. After that the fields never change, and getRoot returns the root to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class AvatarMoneyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    public AvatarMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull MoneyView moneyView, @NonNull TextView nameText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.moneyView = moneyView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
