/*
 * Keeps one ConstraintLayout root together with a FrameLayout re-upload control, a main image, a
 * video play overlay image, an apply status text and a details text, so callers can set each view
 * through a public final field. getRoot hands back the same root, which is the view to attach or
 * show.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btReUpload;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvDetails;

  public ContentFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btReUpload,
      @NonNull ImageView ivImage, @NonNull ImageView ivVideoPlay, @NonNull TextView tvApplyStatus,
      @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.btReUpload = btReUpload;
    this.ivImage = ivImage;
    this.ivVideoPlay = ivVideoPlay;
    this.tvApplyStatus = tvApplyStatus;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
