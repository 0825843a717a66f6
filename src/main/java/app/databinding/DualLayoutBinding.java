/*
 * Pairs an outer ConstraintLayout root with an inner ConstraintLayout content area and a back
 * ImageView. The constructor sets the fields once, and getRoot yields the outer layout, not
 * clContentView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivBack;

  public DualLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContentView,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
