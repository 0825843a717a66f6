package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Form binding with an inner layout, two edit texts, three images, a divider and a text view under
 * a ConstraintLayout root.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  /**
   * Typed as plain View, so any view type in the layout can fill it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView;

  /**
   * The parameter order differs from the field order: textView comes before divider. Since divider
   * is a plain View, swapping them can still compile.
   */
  public FormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText firstEditText,
      @NonNull AppCompatEditText secondEditText, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull TextView textView, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.textView = textView;
    this.divider = divider;
  }

  /**
   * Returns the outer layout, never contentLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
