/*
 * Wraps a ConstraintLayout holding one AppCompatCheckedTextView, whose checked state is kept apart
 * from its text. Both views are fixed at construction, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextBinding implements ViewBinding {

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public CheckedTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootLayout = rootLayout;
    this.checkedText = checkedText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
