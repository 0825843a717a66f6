/*
 * Pairs an ImageView icon with a label TextView under a LinearLayout root. It has the same fields
 * as IconTextBinding but no inflate method, so its views must be found before the constructor is
 * called.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    public ImageTextBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconView,
            @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
