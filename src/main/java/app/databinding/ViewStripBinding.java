package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 分割条布局
 */
public final class ViewStripBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    /**
     * firstLine, secondLine and thirdLine are plain View and fill dividerOne to dividerThree in
     * that order. Any View, including a TextView, would compile in those slots.
     */
    public ViewStripBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleLabel, @NonNull TextView subtitleLabel,
                             @NonNull View firstLine, @NonNull View secondLine, @NonNull View thirdLine) {
        rootLayout = rootView;
        titleText = titleLabel;
        subtitleText = subtitleLabel;
        dividerOne = firstLine;
        dividerTwo = secondLine;
        dividerThree = thirdLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
