/*
 * Pairs a ConstraintLayout root with the AppCompatEditText inside it and stores both as given;
 * getRoot returns the root wherever a ViewBinding is expected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAccount;

  public EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etAccount) {
    this.rootView = rootView;
    this.etAccount = etAccount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
