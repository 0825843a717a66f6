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

/**
 * Binding with a BannerView, a CRecyclerView, a SwipeRefreshLayout, a LoadingView and a text under
 * a ConstraintLayout root. Only references are held; banner content and refresh are driven by the
 * owner.
 */
public final class BannerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final CRecyclerView recyclerView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView text;

  public BannerListBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
                           @NonNull CRecyclerView recyclerView, @NonNull LoadingView loading,
                           @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
