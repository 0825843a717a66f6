/*
 * Binds an ImageView and a TextView under a ConstraintLayout root, storing each for direct access
 * and exposing the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding6 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    public ImageTextBinding6(@NonNull ConstraintLayout rootLayout,
                             @NonNull ImageView iconImage,
                             @NonNull TextView labelText) {
        // Fields are final and set only here, so one instance always points at the same three
        // views.
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
