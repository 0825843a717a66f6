/*
 * Holds the views of a screen rooted at a RelativeLayout: a SwipeRefreshLayout, a LoadingView, a
 * Toolbar, a title TextView, and UserCpSpace top and list widgets. The constructor assigns each of
 * the seven arguments to its matching public final field, so callers drive refresh, loading and
 * content through these references; getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.selvavo.app.ui.cp.view.UserCpSpaceListView;
import com.selvavo.app.ui.cp.view.UserCpSpaceTopView;

public final class UserCpSpaceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserCpSpaceListView listView;

  @NonNull
  public final UserCpSpaceTopView topView;

  public UserCpSpaceBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LoadingView loadingView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull UserCpSpaceListView listView,
      @NonNull UserCpSpaceTopView topView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.listView = listView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
