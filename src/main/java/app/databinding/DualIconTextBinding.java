/*
 * Holds a LinearLayout root with two image views and a text view. All are built elsewhere and
 * stored in final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualIconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView label;

    /**
     * leftView and rightView map to leftIcon and rightIcon. Swapping these arguments would swap
     * which icon callers end up updating.
     */
    public DualIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftView, @NonNull ImageView rightView,
                                @NonNull TextView labelView) {
        rootLayout = rootView;
        leftIcon = leftView;
        rightIcon = rightView;
        label = labelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
