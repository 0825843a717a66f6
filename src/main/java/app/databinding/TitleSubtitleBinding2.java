/*
 * Binds a layout whose root is a TextView and keeps a second TextView in subtitleText, returning
 * the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding2 implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView subtitleText;

    public TitleSubtitleBinding2(@NonNull TextView rootView,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        // The argument named titleText is stored in subtitleText.
        this.subtitleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
