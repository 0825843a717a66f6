/*
 * Keeps final references to the views of one backpack card, covering selection and upload
 * overlays, a delete icon, the image and two labels. The constructor stores each once, and getRoot
 * returns the card root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the item_room_backpack layout, built by RoomBackpackView from the views it looks up.
 */
public final class RoomBackpackBinding implements ViewBinding {
  /**
   * MaterialCardView extends FrameLayout through CardView, so the root is a frame container,
   * returned by getRoot as a View.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final FrameLayout flSelectView;

  @NonNull
  public final FrameLayout flUploadView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUploadProgress;

  /**
   * flSelectView and flUploadView are both FrameLayouts, ivDelete and ivImage are both ImageViews,
   * and tvName and tvUploadProgress are both TextViews, so only argument order keeps each pair
   * apart.
   */
  public RoomBackpackBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout flSelectView,
      @NonNull FrameLayout flUploadView, @NonNull ImageView ivDelete, @NonNull ImageView ivImage,
      @NonNull TextView tvName, @NonNull TextView tvUploadProgress) {
    this.rootView = rootView;
    this.flSelectView = flSelectView;
    this.flUploadView = flUploadView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvUploadProgress = tvUploadProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
