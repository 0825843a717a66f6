/*
 * Holds six child views under one ConstraintLayout, among them a SwipeRefreshLayout and a
 * RecyclerView, supplied only through the constructor; getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView text;

  /**
   * Each argument lands in the field of the same name; the RecyclerView and the SwipeRefreshLayout
   * are separate fields, so callers reach the list directly rather than through the refresh
   * container.
   */
  public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                            @NonNull LoadingView loading, @NonNull RecyclerView recyclerView,
                            @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
                            @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer ConstraintLayout for a host to attach.
    return rootView;
  }
}
