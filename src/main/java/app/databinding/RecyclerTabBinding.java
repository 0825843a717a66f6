/*
 * Holds a constraint-layout root, an SRecyclerView and a TabLayout as final fields, all passed in
 * ready-made.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SRecyclerView sRecyclerView;

    @NonNull
    public final TabLayout tabUserTypeLayout;

    /**
     * Assigns recyclerLayout to sRecyclerView and tabs to tabUserTypeLayout. No adapter or tab
     * listener is set up here.
     */
    public RecyclerTabBinding(@NonNull ConstraintLayout rootView, @NonNull SRecyclerView recyclerLayout, @NonNull TabLayout tabs) {
        rootLayout = rootView;
        sRecyclerView = recyclerLayout;
        tabUserTypeLayout = tabs;
    }

    /**
     * Returns the constraint layout given as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
