/*
 * Holds an HVSameLayout root with two ImageViews. The constructor stores whichOne as firstImage
 * and whichOneLogo as secondImage, and getRoot returns the HVSameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.HVSameLayout;

public final class DoubleImageBinding implements ViewBinding {
  @NonNull
  public final HVSameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public DoubleImageBinding(@NonNull HVSameLayout rootView, @NonNull ImageView whichOne,
      @NonNull ImageView whichOneLogo) {
    this.rootView = rootView;
    this.firstImage = whichOne;
    this.secondImage = whichOneLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
