/*
 * Keeps typed references to a ranking screen: a progress bar, a RankMineView, a RankTabView, a
 * RankTop3View, a RecyclerView list and a SwipeRefreshLayout, all under a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.rank.widget.RankMineView;
import com.selvavo.app.ui.rank.widget.RankTabView;
import com.selvavo.app.ui.rank.widget.RankTop3View;

public final class RankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RankMineView mine;

  @NonNull
  public final RankTabView tabs;

  @NonNull
  public final RankTop3View top3;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Stores each argument as passed, with no checks beyond the declared parameter types; getRoot
   * later returns only root.
   */
  public RankBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progress,
      @NonNull RankMineView mine, @NonNull RankTabView tabs, @NonNull RankTop3View top3,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh) {
    this.root = root;
    this.progress = progress;
    this.mine = mine;
    this.tabs = tabs;
    this.top3 = top3;
    this.list = list;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
