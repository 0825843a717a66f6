/*
 * Holds a vertical or horizontal LinearLayout root with a text label and a plain View used as a
 * divider; getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    /**
     * The label comes before the divider here, the opposite of the field declaration order.
     */
    public LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
            @NonNull View divider) {
        this.rootView = rootView;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
