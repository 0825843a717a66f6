/*
 * Binds a ConstraintLayout root with one ImageView inside it. The constructor keeps both
 * references, and getRoot returns the layout, so the image field is the way to reach the picture
 * without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView image;
    
    public ImageOverlayBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
