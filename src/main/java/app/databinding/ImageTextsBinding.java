/*
 * Groups a ConstraintLayout root with an image, three text labels and a divider View as final
 * fields set once by the constructor. Callers write text into titleText, subtitleText and
 * valueText directly, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View divider;

    /**
     * The three TextView parameters share one type, so only their order ties each argument to
     * titleText, subtitleText or valueText; swapping them still compiles.
     */
    public ImageTextsBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView image,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull View divider) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
