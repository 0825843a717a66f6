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
  public final ButtonView btnLogin;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatEditText verificationCode;

  /**
   * A second ConstraintLayout besides rootView; getRoot always returns rootView, never root.
   */
  @NonNull
  public final ConstraintLayout root;

  public LoginPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView btnLogin,
      @NonNull RelativeLayout rlContent, @NonNull AppCompatEditText verificationCode,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.rlContent = rlContent;
    this.verificationCode = verificationCode;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
