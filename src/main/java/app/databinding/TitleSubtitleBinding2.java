package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root itself is a TextView. titleText is kept as a separate final reference.
 */
public final class TitleSubtitleBinding2 implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView titleText;

    public TitleSubtitleBinding2(@NonNull TextView rootView,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * Returns rootView, not titleText.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
