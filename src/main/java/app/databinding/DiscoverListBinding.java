/*
 * Holds a ConstraintLayout screen made of an AnchorLabelView, a CRecyclerView list, a
 * DiscoverTopView, a LoadingView and a SwipeRefreshLayout. The constructor hands all of them in as
 * final fields, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.ixteren.wang.srecyclerview.CRecyclerView;
import com.selvavo.app.ui.one.widget.AnchorLabelView;
import com.selvavo.app.ui.one.widget.DiscoverTopView;

public final class DiscoverListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnchorLabelView anchorLabel;

  @NonNull
  public final CRecyclerView list;

  @NonNull
  public final DiscoverTopView discoverTop;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Three arguments are stored under different names: rcvTop becomes discoverTop, statusPage
   * becomes loadingView and swipeRefresh becomes refreshLayout.
   */
  public DiscoverListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorLabelView anchorLabel, @NonNull CRecyclerView list,
      @NonNull DiscoverTopView rcvTop, @NonNull LoadingView statusPage,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.anchorLabel = anchorLabel;
    this.list = list;
    this.discoverTop = rcvTop;
    this.loadingView = statusPage;
    this.refreshLayout = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
