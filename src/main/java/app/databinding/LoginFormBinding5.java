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
  public final ButtonView getCode;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final AppCompatEditText phone;

  /**
   * Distinct from rootView, though also a ConstraintLayout; getRoot returns rootView, never this
   * field.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The annotations are lint hints only; the constructor checks nothing, so a null argument is
   * stored as is.
   */
  public LoginFormBinding5(@NonNull ConstraintLayout rootView, @NonNull ButtonView getCode,
      @NonNull RelativeLayout inputLayout, @NonNull AppCompatEditText phone,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.getCode = getCode;
    this.inputLayout = inputLayout;
    this.phone = phone;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
