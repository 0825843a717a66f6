/*
 * Collects the views of one layout under a constraint layout root: a frame layout, two images, a
 * linear and a circular progress indicator, a video-record preview, a photo preview, a texture
 * view, a toolbar and two text views. The constructor takes all twelve views and assigns each to
 * its final field in declaration order. The holder is therefore complete once built and does no
 * lookups of its own. getRoot returns the constraint layout.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircularProgressView;
import com.selvavo.app.ui.video.widget.RecordVideoPreview;
import com.selvavo.app.ui.video.widget.TakePhotoPreview;

public final class VideoRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final RecordVideoPreview recordPreview;

  @NonNull
  public final TakePhotoPreview photoPreview;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  /**
   * There are twelve positional parameters, including a pair of ImageView and a pair of TextView.
   * Swapping within a pair compiles but exchanges imageOne with imageTwo, or titleText with
   * statusText.
   */
  public VideoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ProgressBar progressBar, @NonNull CircularProgressView circularProgress,
      @NonNull RecordVideoPreview recordPreview, @NonNull TakePhotoPreview photoPreview,
      @NonNull TextureView textureView, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.progressBar = progressBar;
    this.circularProgress = circularProgress;
    this.recordPreview = recordPreview;
    this.photoPreview = photoPreview;
    this.textureView = textureView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
