/*
 * Wraps a layout whose root is a TextView, keeping it together with a second TextView reference as
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding3 implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView secondText;

    public TextPairBinding3(@NonNull TextView rootView, @NonNull TextView firstText) {
        this.rootView = rootView;
        this.secondText = firstText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returned as View for ViewBinding; rootView gives the same object typed as TextView.
        return rootView;
    }
}
