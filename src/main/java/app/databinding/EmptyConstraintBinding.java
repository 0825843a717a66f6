/*
 * Wraps a single ConstraintLayout and has no child fields. getRoot returns that layout, so the
 * binding only gives typed access to the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
