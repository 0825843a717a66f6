/*
 * Holds a banner, a list view, a loading view, a swipe-refresh container and a text view under one
 * ConstraintLayout root. The fields are filled only through the constructor, and callers use
 * getRoot to place the layout and the fields to reach its children.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.ixteren.wang.srecyclerview.CRecyclerView;
import com.selvavo.app.ui.widget.BannerView;

public final class BannerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final CRecyclerView cRecyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLiveStart;

  /**
   * The constructor does not check how the views nest; it only stores them.
   */
  public BannerListBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerView,
                           @NonNull CRecyclerView cRecyclerView, @NonNull LoadingView loadingView,
                           @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvLiveStart) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cRecyclerView = cRecyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.tvLiveStart = tvLiveStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer ConstraintLayout, not the refresh container.
    return rootView;
  }
}
