/*
 * Holds two TextViews, leftText and rightText, inside a LinearLayout root. The constructor takes
 * them in that order after the root, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SplitTextBinding implements ViewBinding {

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rootLayout;

  public SplitTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootLayout = rootLayout;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
