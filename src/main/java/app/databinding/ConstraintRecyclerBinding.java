/*
 * Exposes a ConstraintLayout root that holds an inner ConstraintLayout panel, an icon and an
 * SRecyclerView. The constructor fills the final fields once, and getRoot hands out the outer
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final SRecyclerView recycler;

    @NonNull
    public final ConstraintLayout panel;

    /**
     * rootView and panel have the same type, so only the argument position tells the outer layout
     * from the inner panel; panel comes second.
     */
    public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout panel, @NonNull AppCompatImageView icon,
            @NonNull SRecyclerView recycler) {
        this.rootView = rootView;
        this.panel = panel;
        this.icon = icon;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
