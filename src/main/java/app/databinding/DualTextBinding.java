/*
 * Holds a ConstraintLayout with two TextViews. The numTitle argument becomes firstText and numTxt
 * becomes secondText. getRoot returns the ConstraintLayout, and nothing is inflated or looked up
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public DualTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView numTitle,
      @NonNull TextView numTxt) {
    this.rootView = rootView;
    this.firstText = numTitle;
    this.secondText = numTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
