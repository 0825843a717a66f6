/*
 * Holds a RelativeLayout root together with an edit field and a checkable text view, all supplied
 * by the caller and exposed as final fields, with getRoot returning the RelativeLayout; nothing is
 * inflated or validated here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  public InputFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText inputField,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
