/*
 * Holds a list screen with a Toolbar, a LoadingView, a RecyclerView and a SwipeRefreshLayout under
 * a ConstraintLayout root. Each argument has its own type, so the compiler rejects a misordered
 * constructor call. getRoot returns the outer layout, not the refresh container.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;

public final class RefreshListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * 下拉刷新组件
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The binding does not check how the views nest; it only keeps what the caller passes.
     */
    public RefreshListBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull LoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
