/*
 * Groups the root layout, a FaceUnityView, a TextureView and a Toolbar so callers use fields
 * instead of lookups. The constructor stores each one once, and getRoot returns the root
 * ConstraintLayout as a plain View.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennonia.beauty.widget.FaceUnityView;

/**
 * Binding for the b_activity_beauty_setting layout, built by BeautyActivity from the views it looks up.
 */
public final class ActivityBeautySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FaceUnityView faceUnityView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityBeautySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FaceUnityView faceUnityView, @NonNull TextureView textureView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.faceUnityView = faceUnityView;
    this.textureView = textureView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
