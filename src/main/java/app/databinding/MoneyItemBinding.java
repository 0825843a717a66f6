package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * References to one money list item. rootView and content are separate ConstraintLayout fields,
 * and getRoot always returns rootView. Code that attaches the item must use getRoot, not content.
 */
public final class MoneyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final TextView titleText;

    public MoneyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull LinearLayout container, @NonNull MoneyView moneyView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.content = content;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.container = container;
        this.moneyView = moneyView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
