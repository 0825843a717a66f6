/*
 * Inflates a layout whose root is a RecyclerView and wraps it. If a parent is given, the view is
 * added to it. Both fields point at that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.umanch.andzdq.R;

/**
 * @description: item内容列表
 */
public final class UserLabelBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView labelRecycler;

    public UserLabelBinding(@NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView contentRecycler) {
        this.recyclerView = recyclerView;
        this.labelRecycler = contentRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return recyclerView;
    }

    @NonNull
    public static UserLabelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable BaseCustomView parent) {
        // With attachToRoot set to false, the parent only supplies layout params; attaching
        // happens in the explicit addView call, and only when a parent is present.
        View root = inflater.inflate(R.layout.view_user_label, parent, false);
        if (parent != null) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The cast assumes the layout's root element is a RecyclerView; any other root type throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) root;
        // The same instance fills both fields, so an adapter or scroll change made through
        // labelRecycler is seen through recyclerView too.
        return new UserLabelBinding(recyclerView, recyclerView);
    }
}
