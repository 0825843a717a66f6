/*
 * Wraps a layout whose root is a TextView. bind casts the given view for the binding, and getRoot
 * returns labelText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.umanch.andzdq.R;

public final class LabelValueBinding implements ViewBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public LabelValueBinding(@NonNull TextView rootView, @NonNull TextView infoLabel) {
    this.labelText = rootView;
    this.valueText = infoLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return labelText;
  }

  /**
   * Binds an already inflated item_choose_num.
   */
  @NonNull
  public static LabelValueBinding bind(@NonNull View rootView) {
    // Each cast throws ClassCastException if the view passed in is not a TextView.
    return new LabelValueBinding((TextView) rootView, (TextView) rootView);
  }
}
