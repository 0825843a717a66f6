/*
 * Keeps a LinearLayout root, an ImageView and two text views in final fields for direct access.
 * The views are supplied ready-made by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 图标与文字组合布局
 */
public final class IconTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public IconTextPairBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleLabel,
                                @NonNull TextView subtitleLabel, @NonNull TextView helperLabel) {
        rootLayout = rootView;
        icon = iconView;
        titleText = titleLabel;
        subtitleText = helperLabel;
    }

    /**
     * Returns the LinearLayout passed as rootView; the image and text views are reached through
     * the fields instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
