/*
 * Binds a button view, two edit texts, a toolbar, a checked text view and a text view under a
 * ConstraintLayout root, supplied only through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView agreeCheck;

  @NonNull
  public final TextView text;

  /**
   * accountInput and passwordInput share a type, so their order in the call decides which field
   * each becomes; the constructor does not check it.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
                          @NonNull AppCompatEditText accountInput,
                          @NonNull AppCompatEditText passwordInput, @NonNull Toolbar toolbar,
                          @NonNull AppCompatCheckedTextView agreeCheck, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.toolbar = toolbar;
    this.agreeCheck = agreeCheck;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer layout that holds the form.
    return rootView;
  }
}
