/*
 * Groups the views of a comment screen under one ConstraintLayout. These are a toolbar, a
 * pull-to-refresh container around a CRecyclerView list, a loading indicator and a comment widget.
 * The six references are given to the constructor and read as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.ixteren.wang.srecyclerview.CRecyclerView;
import com.selvavo.app.ui.garden.comment.widget.GardenCommentView;

public final class GardenCommentBinding implements ViewBinding {

  @NonNull
  public final GardenCommentView commentView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CRecyclerView recyclerView;

  /**
   * SwipeRefreshLayout shows the pull-to-refresh spinner, whose state is set through this field
   * with setRefreshing, apart from the list content in recyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  public GardenCommentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GardenCommentView commentView, @NonNull LoadingView loadingView,
      @NonNull CRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.commentView = commentView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
