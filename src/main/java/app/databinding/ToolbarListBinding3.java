/*
 * Bundles a ConstraintLayout root with an SRecyclerView and a Toolbar, set once in the
 * constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ToolbarListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the same views as ToolbarImageListBinding without its background image. The two remain
   * distinct types even though both implement ViewBinding, so one cannot stand in for the other.
   */
  public ToolbarListBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull SRecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
