/*
 * Stores two ConstraintLayouts, an icon, a name text and a plain View; backView serves as the root
 * returned by getRoot, while ignoreView is just another held reference of the same type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout backView;

  /**
   * Not the root despite sharing backView's type; swapping the first two constructor arguments
   * would change what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ignoreView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final View dividerView;

  public OverlayBinding(@NonNull ConstraintLayout backView,
      @NonNull ConstraintLayout ignoreView, @NonNull ImageView backIcon,
      @NonNull TextView nickname, @NonNull View dividerView) {
    this.backView = backView;
    this.ignoreView = ignoreView;
    this.backIcon = backIcon;
    this.nickname = nickname;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return backView;
  }
}
