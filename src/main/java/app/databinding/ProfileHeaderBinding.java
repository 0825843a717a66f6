/*
 * References a header layout's views: a ConstraintLayout root, an inner ConstraintLayout content
 * area, an AppCompatImageView, a TextView, and two plain View elements named divider and shadow.
 * All are supplied to the constructor and fixed there. getRoot returns the outer rootLayout, not
 * content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final View divider;

    @NonNull
    public final View shadow;

    /**
     * divider and shadow share the View type, so only their position tells them apart: divider
     * must come first.
     */
    public ProfileHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout content,
            @NonNull AppCompatImageView image,
            @NonNull TextView text,
            @NonNull View divider,
            @NonNull View shadow
    ) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.image = image;
        this.text = text;
        this.divider = divider;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
