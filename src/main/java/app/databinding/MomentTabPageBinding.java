/*
 * Holds the views of a tabbed moment page: a ConstraintLayout root, a LoadingView, a
 * MomentTabView, a RecyclerView and a SwipeRefreshLayout. The constructor sets each reference once
 * as a public final field, so callers reach the list, the refresh control and the loading
 * indicator without searching the view tree; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.selvavo.app.ui.moment.widget.MomentTabView;

public final class MomentTabPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MomentTabView tabView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public MomentTabPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull MomentTabView tabView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tabView = tabView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
