package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There are two ConstraintLayout fields. rootLayout is what getRoot returns, and content is held
 * separately.
 */
public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    public ImageOverlayBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout content,
            @NonNull ImageView image
    ) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
