/*
 * Collects a DatePicker, an image and a text view that live under one ConstraintLayout, letting
 * callers reach each through a final field; getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DatePickerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Arguments are stored without checks, so each one must be a view the caller has already
   * located.
   */
  public DatePickerBinding2(@NonNull ConstraintLayout rootView, @NonNull DatePicker datePicker,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
