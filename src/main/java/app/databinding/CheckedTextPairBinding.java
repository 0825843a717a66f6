/*
 * Wraps two AppCompatCheckedTextView instances behind final fields: one is the root and the other
 * is a second checked text view. getRoot returns the root, which is the whole layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextPairBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView second;

  /**
   * The checkedText argument is stored in the field second.
   */
  public CheckedTextPairBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.second = checkedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
