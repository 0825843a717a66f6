/*
 * Holds an SRecyclerView and a Toolbar under a ConstraintLayout root as final, non-null fields.
 * The constructor stores the views unchanged without configuring either, and getRoot returns the
 * ConstraintLayout so the layout can be shown as a whole.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerToolbarBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public RecyclerToolbarBinding3(@NonNull ConstraintLayout root,
            @NonNull SRecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
