/*
 * Wraps an HVSameLayout root and an ImageView inside it; here the root field is named sameLayout
 * rather than rootView, and getRoot returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.HVSameLayout;

public final class SameLayoutBinding implements ViewBinding {
  @NonNull
  public final HVSameLayout sameLayout;

  @NonNull
  public final ImageView image;

  public SameLayoutBinding(@NonNull HVSameLayout sameLayout, @NonNull ImageView image) {
    this.sameLayout = sameLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return sameLayout;
  }
}
