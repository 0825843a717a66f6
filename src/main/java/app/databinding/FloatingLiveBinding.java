/*
 * Holds a ConstraintLayout root, three ImageViews and a FrameLayout in public final fields set
 * once by the constructor; getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_floating_live layout, built by FloatingLiveView from the views it looks up.
 */
public final class FloatingLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final FrameLayout videoTexture;

  /**
   * The three ImageView parameters are bound by position, so ivClose, ivVideoBg and ivVideoCover
   * must be passed in that order.
   */
  public FloatingLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivVideoBg, @NonNull ImageView ivVideoCover,
      @NonNull FrameLayout videoTexture) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVideoBg = ivVideoBg;
    this.ivVideoCover = ivVideoCover;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root on each call.
    return rootView;
  }
}
