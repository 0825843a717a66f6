/*
 * Holds the face view layout's children as public final fields, set once by the constructor.
 * getRoot returns the ConstraintLayout root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_call_video_face layout, built by VideoFaceView from the views it looks up.
 */
public final class VideoFaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout faceView;

  @NonNull
  public final LinearLayout llHintView;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvFaceHint;

  @NonNull
  public final TextView tvWarn;

  /**
   * tvCountdownTime, tvFaceHint and tvWarn are all TextViews, so swapping any two in a call
   * compiles and exchanges which view each field refers to.
   */
  public VideoFaceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout faceView,
      @NonNull LinearLayout llHintView, @NonNull TextView tvCountdownTime,
      @NonNull TextView tvFaceHint, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.faceView = faceView;
    this.llHintView = llHintView;
    this.tvCountdownTime = tvCountdownTime;
    this.tvFaceHint = tvFaceHint;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
