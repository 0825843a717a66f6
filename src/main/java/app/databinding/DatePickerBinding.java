/*
 * Holds the views of a date selection layout: a framework DatePicker with a RelativeLayout
 * container, a confirm ButtonView and a footer, under a root ConstraintLayout that getRoot
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final RelativeLayout pickerContainer;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Shares its type with rootView, so the compiler cannot catch a mix-up between the two in
   * constructor calls or in code that uses them.
   */
  @NonNull
  public final ConstraintLayout footer;

  public DatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView confirmButton, @NonNull RelativeLayout pickerContainer,
      @NonNull DatePicker datePicker, @NonNull ConstraintLayout footer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pickerContainer = pickerContainer;
    this.datePicker = datePicker;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
