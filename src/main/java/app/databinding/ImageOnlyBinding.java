/*
 * Binds a layout whose only view is an ImageView, which also serves as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ImageOnlyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  /**
   * The return type narrows to ImageView, so callers can use the root as an image without a cast.
   */
  @Override
  @NonNull
  public final ImageView getRoot() {
    return rootView;
  }
}
