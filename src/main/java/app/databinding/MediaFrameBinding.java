package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root, a separate content ConstraintLayout, a FrameLayout and two
 * images. rootView and content share a type, so their order in the constructor matters.
 */
public final class MediaFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  public MediaFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                           @NonNull FrameLayout frame, @NonNull ImageView imageFirst,
                           @NonNull ImageView imageSecond) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
