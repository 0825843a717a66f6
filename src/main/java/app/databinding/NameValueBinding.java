/*
 * Binds a layout whose root is a TextView, keeping a second TextView in tvLabel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NameValueBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView tvLabel;

    public NameValueBinding(@NonNull TextView rootView,
                            @NonNull TextView tvLabel) {
        // Both fields have type TextView, so argument order alone decides which one is the root.
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }


    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }
}
