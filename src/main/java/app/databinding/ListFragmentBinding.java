/*
 * Inflates the fragment_list layout, whose top view is an SRecyclerView, and wraps it as a
 * binding. inflate is the entry point: it creates the view, checks it for null, casts it and
 * builds the binding.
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

public final class ListFragmentBinding implements ViewBinding {
    @NonNull
    public final SRecyclerView rootRecyclerView;

    @NonNull
    public final SRecyclerView recyclerView;

    public ListFragmentBinding(@NonNull SRecyclerView rootView, @NonNull SRecyclerView recyclerView) {
        this.rootRecyclerView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // root itself.
        View view = inflater.inflate(R.layout.fragment_list, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root is itself the list, so rootRecyclerView and recyclerView both refer to the same
        // object. A layout whose top view is not an SRecyclerView fails here with
        // ClassCastException.
        SRecyclerView recyclerView = (SRecyclerView) view;
        return new ListFragmentBinding((SRecyclerView) view, recyclerView);
    }
}
