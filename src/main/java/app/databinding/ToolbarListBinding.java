/*
 * Holds a ConstraintLayout root with an SRecyclerView list and a Toolbar. Each is stored once in a
 * final field, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SRecyclerView recycler;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The recycler comes before the toolbar; their types differ, so a swapped call will not
     * compile.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout rootView,
            @NonNull SRecyclerView recycler, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
