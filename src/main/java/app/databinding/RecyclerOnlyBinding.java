/*
 * Wraps a ConstraintLayout whose only held child is an SRecyclerView. getRoot returns the layout,
 * and all list setup goes through recycler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SRecyclerView recycler;

    /**
     * Neither reference is null-checked; the annotations only document that callers must pass real
     * views.
     */
    public RecyclerOnlyBinding(@NonNull ConstraintLayout rootView,
            @NonNull SRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
