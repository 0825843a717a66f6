/*
 * Holds a constraint layout root with a toolbar and a scrolling list view as final fields; the
 * constructor stores the given views and getRoot returns the root for the caller to attach.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ScrollToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ScrollToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
