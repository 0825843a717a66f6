/*
 * Keeps typed references to a moment list screen: an AppBarLayout, a CoordinatorLayout, a search
 * input, a MomentItemView, a progress bar, a RecyclerView, a SwipeRefreshLayout, a toolbar and a
 * text view. Callers pass the views to the constructor and read the public final fields. getRoot
 * returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selvavo.app.ui.moment.widget.MomentItemView;

public final class MomentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final MomentItemView momentView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView commentNum;

  /**
   * The final TextView argument, emptyText, is the one stored in commentNum. No field carries the
   * parameter's name, so callers reach that view as commentNum.
   */
  public MomentListBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText searchInput,
      @NonNull MomentItemView momentView, @NonNull ProgressBar progress,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.searchInput = searchInput;
    this.momentView = momentView;
    this.progress = progress;
    this.list = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.commentNum = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
