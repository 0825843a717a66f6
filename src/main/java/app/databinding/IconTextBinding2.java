/*
 * Holds a constraint-layout root, an ImageView and a TextView as final fields, all passed to the
 * constructor already built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 图标与文字布局
 */
public final class IconTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * labelIcon becomes icon and labelText becomes label; no view is looked up or checked.
     */
    public IconTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView labelIcon, @NonNull TextView labelText) {
        rootLayout = rootView;
        icon = labelIcon;
        label = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
