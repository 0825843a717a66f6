/*
 * Bundles a ConstraintLayout root with an inner content layout, a close ImageView and an
 * SRecyclerView. The constructor assigns each reference once, and getRoot returns the outer
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class IconRecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The field only holds the view; any click handling on it is set up by the caller.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SRecyclerView sRecyclerView;

    @NonNull
    public final ConstraintLayout clContentView;

    /**
     * clContentView is a second ConstraintLayout passed right after the root, so reversing these
     * two arguments compiles unnoticed.
     */
    public IconRecyclerPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContentView, @NonNull ImageView ivClose,
            @NonNull SRecyclerView sRecyclerView) {
        this.rootView = rootView;
        this.clContentView = clContentView;
        this.ivClose = ivClose;
        this.sRecyclerView = sRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
