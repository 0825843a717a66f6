/*
 * Keeps final references to a photo preview's image and its cancel and confirm buttons under a
 * ConstraintLayout root. Each field is set once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the b_view_take_photo_result layout, built by TakePhotoPreview from the views it looks up.
 */
public final class TakePhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView ok;

  /**
   * image, cancel and ok are all ImageViews, so passing them out of order compiles but swaps their
   * roles.
   */
  public TakePhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView cancel, @NonNull ImageView ok) {
    this.rootView = rootView;
    this.image = image;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
