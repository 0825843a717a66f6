/*
 * Holds a ConstraintLayout root with a ButtonView, a RelativeLayout container, an
 * AppCompatEditText input and a second ConstraintLayout panel, each set once by the constructor.
 * Its members are identical to those of LoginFormBinding5.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class LoginPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatEditText input;

  /**
   * This nested ConstraintLayout is separate from rootView, and getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout panel;

  public LoginPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
      @NonNull RelativeLayout container, @NonNull AppCompatEditText input,
      @NonNull ConstraintLayout panel) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.input = input;
    this.panel = panel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
