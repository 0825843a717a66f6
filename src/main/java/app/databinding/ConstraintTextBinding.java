/*
 * Pairs a ConstraintLayout root with one TextView. The constructor stores its info argument as
 * textView, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info) {
    this.rootView = rootView;
    this.textView = info;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
