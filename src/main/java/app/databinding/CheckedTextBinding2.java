/*
 * Pairs a ConstraintLayout root with the one AppCompatCheckedTextView inside it, so callers reach
 * the checked text view through a field instead of a lookup; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView checkedTextView;

  /**
   * Both fields are final, so the pairing stays fixed for the binding's life.
   */
  public CheckedTextBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
