/*
 * Holds two ImageViews, the first being the layout root; the constructor's second argument is
 * stored in rightImage, so callers pass that image second.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView rightImage;

  public TwoImageBinding(@NonNull ImageView rootView, @NonNull ImageView leftImage) {
    this.rootView = rootView;
    this.rightImage = leftImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
