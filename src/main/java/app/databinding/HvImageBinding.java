/*
 * Pairs an HVSameLayout root with the one ImageView it holds. The constructor's rootView argument
 * is stored in sameLayout, which getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.HVSameLayout;

public final class HvImageBinding implements ViewBinding {

  @NonNull
  public final HVSameLayout sameLayout;

  @NonNull
  public final ImageView imageView;

  public HvImageBinding(@NonNull HVSameLayout rootView, @NonNull ImageView imageView) {
    this.sameLayout = rootView;
    this.imageView = imageView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return sameLayout;
  }

}
