/*
 * Keeps a constraint-layout root, a FrameLayout named btUpload, an SRecyclerView and a Toolbar in
 * final fields. All are passed in already built.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerToolbarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout btUpload;

    @NonNull
    public final SRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * frameLayout becomes btUpload. Click handling on it, like an adapter for the list, is left to
     * the caller because none is set here.
     */
    public RecyclerToolbarBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull SRecyclerView recyclerLayout,
                                    @NonNull Toolbar toolbarLayout) {
        rootLayout = rootView;
        btUpload = frameLayout;
        recyclerView = recyclerLayout;
        toolbar = toolbarLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
