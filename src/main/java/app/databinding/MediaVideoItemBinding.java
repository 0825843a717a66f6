/*
 * Keeps final references to the views of one grid item: an image container, three images, a
 * checkable label and a duration label. The constructor stores each once, and getRoot returns the
 * HVSameLayout root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.HVSameLayout;

/**
 * Binding for the item_media_video layout, built by MediaVideoAdapter from the views it looks up.
 */
public final class MediaVideoItemBinding implements ViewBinding {
  /**
   * The root type is HVSameLayout, and getRoot hides that type by returning it as a View.
   */
  @NonNull
  public final HVSameLayout rootView;

  @NonNull
  public final FrameLayout imageBg;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * AppCompatCheckedTextView implements Checkable, so this label carries its own checked state
   * alongside its text.
   */
  @NonNull
  public final AppCompatCheckedTextView tvSelect;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * ivCamera, ivImage and ivPlay are all ImageViews; passing them out of order compiles but swaps
   * their roles.
   */
  public MediaVideoItemBinding(@NonNull HVSameLayout rootView, @NonNull FrameLayout imageBg,
      @NonNull ImageView ivCamera, @NonNull ImageView ivImage, @NonNull ImageView ivPlay,
      @NonNull AppCompatCheckedTextView tvSelect, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.ivCamera = ivCamera;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.tvSelect = tvSelect;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
