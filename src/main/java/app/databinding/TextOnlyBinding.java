/*
 * Wraps a layout whose root is itself a TextView, so root is the only view and bind just casts the
 * given view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.umanch.andzdq.R;

public final class TextOnlyBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public TextOnlyBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Binds an already inflated item_moment_label.
   */
  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not a TextView; no child lookup is needed.
    return new TextOnlyBinding((TextView) rootView);
  }
}
