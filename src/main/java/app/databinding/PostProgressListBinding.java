/*
 * Holds a PostProgressView and an SRecyclerView under one ConstraintLayout, exposed as final
 * fields assigned once in the constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.dynamic.widget.PostProgressView;

public final class PostProgressListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PostProgressView postProgressView;

  @NonNull
  public final SRecyclerView sRecyclerView;

  /**
   * No lookup happens here, so both child views must be found by the caller before construction.
   */
  public PostProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostProgressView postProgressView, @NonNull SRecyclerView sRecyclerView) {
    this.rootView = rootView;
    this.postProgressView = postProgressView;
    this.sRecyclerView = sRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
