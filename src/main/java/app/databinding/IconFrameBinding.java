/*
 * Holds a ConstraintLayout root, a FrameLayout frame and two ImageViews, one for an icon and one
 * for a badge. The constructor fixes all four references, and getRoot returns the root so the
 * whole group is attached together.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  public IconFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
    this.badge = badge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
