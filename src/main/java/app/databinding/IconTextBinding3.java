/*
 * Keeps final references to an icon, a label and a divider View inside a LinearLayout root. The
 * divider is typed as a plain View, so only generic View methods such as setVisibility apply to
 * it, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final View divider;

    public IconTextBinding3(@NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
