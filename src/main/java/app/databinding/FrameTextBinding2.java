package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleLabel and subtitleLabel are both TextView, so swapping them compiles. Order alone
     * decides titleText and subtitleText.
     */
    public FrameTextBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull TextView titleLabel,
                              @NonNull TextView subtitleLabel) {
        rootLayout = rootView;
        frameContainer = frameLayout;
        titleText = titleLabel;
        subtitleText = subtitleLabel;
    }

    /**
     * Returns rootLayout rather than frameContainer.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
