/*
 * Keeps references to two ConstraintLayout views and a close ImageView, each set once through the
 * constructor. getRoot returns backView, so backView is the view to attach or display. ignoreView
 * and closeView are reached through their fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout backView;

    @NonNull
    public final ConstraintLayout ignoreView;

    @NonNull
    public final ImageView closeView;

    public ImageOverlayBinding(
            @NonNull ConstraintLayout backView,
            @NonNull ConstraintLayout ignoreView,
            @NonNull ImageView closeView
    ) {
        this.backView = backView;
        this.ignoreView = ignoreView;
        this.closeView = closeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return backView;
    }
}
