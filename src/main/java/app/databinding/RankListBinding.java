/*
 * Holds a screen's RankTabView and SRecyclerView under a ConstraintLayout root. The constructor
 * takes the tab view before the list, the reverse of the field order, so arguments must follow the
 * parameter list.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.rank.widget.RankTabView;

public final class RankListBinding implements ViewBinding {

  @NonNull
  public final SRecyclerView rankList;

  @NonNull
  public final RankTabView rankTabView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public RankListBinding(@NonNull ConstraintLayout rootLayout, @NonNull RankTabView rankTabView,
      @NonNull SRecyclerView rankList) {
    this.rootLayout = rootLayout;
    this.rankTabView = rankTabView;
    this.rankList = rankList;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
