/*
 * Wraps a single ConstraintLayout with no child fields. The constructor stores it, and getRoot
 * returns it, giving typed access to the root only.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlaceholderConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
