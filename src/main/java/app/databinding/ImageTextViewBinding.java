/*
 * Stores the ConstraintLayout root of a small icon-and-label layout together with its ImageView,
 * TextView and a plain View divider, returning the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    /**
     * dividerView is typed as View, so it carries no text or image API; only View-level properties
     * such as visibility apply.
     */
    @NonNull
    public final View dividerView;

    public ImageTextViewBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView iconImage,
                                @NonNull TextView labelText,
                                @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
