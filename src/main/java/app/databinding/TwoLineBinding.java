/*
 * Holds a LinearLayout root and two TextViews, returning the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFamilyExperience;

  @NonNull
  public final TextView tvNumber;

  /**
   * The parameter names differ from the fields: primaryText is stored in tvFamilyExperience and
   * secondaryText in tvNumber, so callers must pass them in that order.
   */
  public TwoLineBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.tvFamilyExperience = primaryText;
    this.tvNumber = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
