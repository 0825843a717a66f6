/*
 * Gives direct access to a constraint-layout root, an SRecyclerView, a Toolbar and a title
 * TextView. Each is created elsewhere and held in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

/**
 * 标题列表布局
 */
public final class RecyclerTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the four views in argument order. The toolbar is not installed as an action bar here,
     * so callers must do that if they need it.
     */
    public RecyclerTitleBinding(@NonNull ConstraintLayout rootView, @NonNull SRecyclerView recyclerLayout, @NonNull Toolbar toolbarLayout,
                                 @NonNull TextView titleLabel) {
        rootLayout = rootView;
        recyclerView = recyclerLayout;
        toolbar = toolbarLayout;
        titleText = titleLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
