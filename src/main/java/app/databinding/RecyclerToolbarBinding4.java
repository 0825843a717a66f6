/*
 * Pairs a Toolbar and an SRecyclerView under a ConstraintLayout root, stored as final fields by
 * the constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerToolbarBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView sRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * No lookup is done here; the caller must pass views it has already located.
   */
  public RecyclerToolbarBinding4(@NonNull ConstraintLayout rootView,
      @NonNull SRecyclerView sRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sRecyclerView = sRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
