/*
 * Holds an AppCompatEditText, an inner LinearLayout and a TextView under an outer LinearLayout
 * root. The constructor stores the supplied views, and getRoot returns the outer LinearLayout.
 * secondLayout is the inner one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView textView;

  /**
   * rootView and secondLayout have the same type, so only their order keeps the outer layout
   * separate from the inner one.
   */
  public EditTextBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText inputEdit, @NonNull LinearLayout secondLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.secondLayout = secondLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
