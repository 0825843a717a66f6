/*
 * Holds an AppCompatEditText, a ButtonView and an AppCompat Toolbar inside a ConstraintLayout
 * returned from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class LoginFormBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final AppCompatEditText input;

  /**
   * This is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar, so it goes
   * with AppCompat APIs such as setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  public LoginFormBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView submitButton, @NonNull AppCompatEditText input,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.input = input;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
