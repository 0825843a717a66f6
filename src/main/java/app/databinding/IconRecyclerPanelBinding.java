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

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SRecyclerView recycler;

    @NonNull
    public final ConstraintLayout panel;

    /**
     * panel shares the ConstraintLayout type with rootView, so the two can be swapped without a
     * compile error. getRoot always returns whichever came first.
     */
    public IconRecyclerPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout panel, @NonNull ImageView icon,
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
