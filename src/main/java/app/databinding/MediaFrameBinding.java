/*
 * Binds an inner content layout, an upload frame and two images under a ConstraintLayout root,
 * built only through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MediaFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  /**
   * Two ConstraintLayouts and two ImageViews share types, so argument order alone decides which
   * view becomes clContentView or rootView, and which becomes ivClose or ivCover.
   */
  public MediaFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContentView,
                           @NonNull FrameLayout flUpload, @NonNull ImageView ivClose,
                           @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.flUpload = flUpload;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
