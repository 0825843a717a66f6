/*
 * The first ImageView is itself the root that getRoot returns, so rootView is an ImageView rather
 * than a layout container. secondImageView is kept alongside it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageViewPairBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView secondImageView;

  public ImageViewPairBinding(@NonNull ImageView rootView, @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
