/*
 * Collects the views of a refreshable list screen under a ConstraintLayout root: a toolbar with a
 * title text, a SwipeRefreshLayout, a RecyclerView and a loading indicator. The six views are
 * passed in once and read as public final fields, with getRoot returning the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;

public final class RefreshListBinding2 implements ViewBinding {

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order after the root is loadingView, listView, refreshLayout, toolbar, titleText;
   * each has a different type, so a swapped argument fails to compile.
   */
  public RefreshListBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull LoadingView loadingView, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
