/*
 * Holds typed references to a ConstraintLayout root, six AppCompatImageViews, a title TextView and
 * three plain View dividers from one layout. The constructor stores each argument once; getRoot
 * returns the root so the whole grid can be added to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageLeft;
    @NonNull
    public final AppCompatImageView imageCenter;
    @NonNull
    public final AppCompatImageView imageRight;
    @NonNull
    public final AppCompatImageView imageTop;
    @NonNull
    public final AppCompatImageView imageBottom;
    @NonNull
    public final AppCompatImageView imageExtra;
    @NonNull
    public final TextView titleText;
    /**
     * The dividers are declared as plain View, so only View methods such as setVisibility or
     * setBackgroundColor are reachable without a cast.
     */
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;

    public ImageGridBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatImageView imageLeft,
                            @NonNull AppCompatImageView imageCenter,
                            @NonNull AppCompatImageView imageRight,
                            @NonNull AppCompatImageView imageTop,
                            @NonNull AppCompatImageView imageBottom,
                            @NonNull AppCompatImageView imageExtra,
                            @NonNull TextView titleText,
                            @NonNull View dividerTop,
                            @NonNull View dividerMiddle,
                            @NonNull View dividerBottom) {
        // Six arguments share the AppCompatImageView type and three share View, so swapping two in
        // a constructor call compiles and wires a field to the wrong view; the call must follow
        // the parameter list.
        this.rootLayout = rootLayout;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageExtra = imageExtra;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
