/*
 * Holds an AppCompatEditText and six TextViews numbered 1 to 6 as public final fields, set once in
 * the constructor. getRoot returns the RelativeLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_sms_input layout, built by SmsInputView from the views it looks up.
 */
public final class ViewSmsInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * The six code TextViews share a type, so the constructor relies on argument position alone to
   * put each one in its numbered field. Passing them out of order still compiles.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  public ViewSmsInputBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText etCode,
      @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3,
      @NonNull TextView tvCode4, @NonNull TextView tvCode5, @NonNull TextView tvCode6) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
