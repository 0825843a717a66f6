/*
 * Holds a ConstraintLayout root with a ButtonView, a RelativeLayout container, an
 * AppCompatEditText input and a second ConstraintLayout panel, all received from the constructor.
 * Its fields and constructor match LoginPanelBinding one for one.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class LoginFormBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatEditText input;

  /**
   * This is a different ConstraintLayout from rootView, and getRoot returns rootView, not this
   * panel.
   */
  @NonNull
  public final ConstraintLayout panel;

  public LoginFormBinding5(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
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
