/*
 * Holds ready references to a ConstraintLayout root, a RecyclerView and a TextView so callers
 * reach them without view lookups; getRoot hands back the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * @description: item容器 通用
 */
public final class ContentListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNum;

    /**
     * Only stores the three views it is given; it neither inflates a layout nor checks that the
     * views belong to rootView.
     */
    public ContentListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull RecyclerView recyclerView, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
