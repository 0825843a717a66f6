/*
 * Holds a ConstraintLayout root with one SmsInputView, both fixed at construction. getRoot returns
 * the layout, and the input widget is reached through smsInput.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.SmsInputView;

public final class SmsInputBinding implements ViewBinding {

  @NonNull
  public final SmsInputView smsInput;

  @NonNull
  public final ConstraintLayout rootLayout;

  public SmsInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull SmsInputView smsInput) {
    this.rootLayout = rootLayout;
    this.smsInput = smsInput;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
