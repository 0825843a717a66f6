/*
 * Inflates the white-list item layout, whose root must be an SRecyclerView. It optionally adds
 * that view to the parent and wraps it. Both exposed fields refer to that single root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.umanch.andzdq.R;

/**
 * @description: item白名单
 */
public final class WhiteListItemBinding implements ViewBinding {

    @NonNull
    public final SRecyclerView recyclerView;

    @NonNull
    public final SRecyclerView secondaryRecyclerView;

    public WhiteListItemBinding(@NonNull SRecyclerView recyclerView,
                                @NonNull SRecyclerView secondaryRecyclerView) {
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return recyclerView;
    }

    @NonNull
    public static WhiteListItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent) {
        // Passing false keeps the inflater from attaching the view, so the parent, when non-null,
        // only shapes layout params until addView runs.
        View root = inflater.inflate(R.layout.view_list_white_item, parent, false);
        if (parent != null) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        SRecyclerView recyclerView = (SRecyclerView) root;
        // The same SRecyclerView is passed twice, so secondaryRecyclerView and recyclerView are
        // one object and changes through one show in the other.
        return new WhiteListItemBinding(recyclerView, recyclerView);
    }
}
