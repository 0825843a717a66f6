/*
 * Binds a list screen whose root is a swipe-refresh layout with a loading view and a recycler
 * view. The static inflate method builds the view tree from a layout resource, finds the two
 * required children by id and passes everything to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.LoadingView;
import com.umanch.andzdq.R;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FragmentListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_list_new, parent, false);
        int id;
        // The labeled block lets each failed lookup break out while id still holds the missing
        // view's id, which the code after the block turns into the error message.
        missingId:
        {
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(root, id);
            if (loadingView == null) {
                break missingId;
            }

            id = io.rong.imkit.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself serves as the refresh layout, so refreshLayout and rootView are the
            // same object, and the cast throws ClassCastException if the inflated root is not a
            // SwipeRefreshLayout.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;

            return new FragmentListBinding((SwipeRefreshLayout) root, loadingView, recyclerView,
                    refreshLayout);
        }
        // Reached only through a break: for example, if the recycler view is absent, id holds its
        // id and the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
