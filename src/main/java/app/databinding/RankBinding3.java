/*
 * Holds a ranking screen's views under a ConstraintLayout: a ProgressBar, a RankMineView, a
 * RankInviteTabView, a RankTop3View, a RecyclerView and a SwipeRefreshLayout. Each is a final
 * field set once by the constructor, and getRoot returns the root. Since the constructor is the
 * only way to build one, callers supply views they have already found.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.rank.widget.RankInviteTabView;
import com.selvavo.app.ui.rank.widget.RankMineView;
import com.selvavo.app.ui.rank.widget.RankTop3View;

public final class RankBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RankMineView mineView;

  @NonNull
  public final RankInviteTabView inviteTabView;

  @NonNull
  public final RankTop3View top3View;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RankBinding3(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RankMineView mineView, @NonNull RankInviteTabView inviteTabView,
      @NonNull RankTop3View top3View, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.mineView = mineView;
    this.inviteTabView = inviteTabView;
    this.top3View = top3View;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
