/*
 * Bundles a FrameLayout root with a CircularProgressView and two TextViews for its percentage and
 * hint, all fixed at construction; getRoot returns the FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircularProgressView;

public final class CircularProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView hintText;

  /**
   * percentText and hintText are both TextView, so the compiler cannot catch them being passed in
   * swapped order.
   */
  public CircularProgressBinding(@NonNull FrameLayout rootLayout,
      @NonNull CircularProgressView progress, @NonNull TextView percentText,
      @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.progress = progress;
    this.percentText = percentText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
