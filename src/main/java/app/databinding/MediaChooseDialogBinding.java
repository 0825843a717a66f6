/*
 * Keeps final references to a LinearLayout root and its three text options, stored once by the
 * constructor. getRoot returns that root for ViewBinding callers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_media_choose_fragment layout, built by MediaChooseDialogFragment from the views it looks up.
 */
public final class MediaChooseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecordVideo;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * All three children are TextViews, so cancel, record-video and take-photo must be passed in
   * this order; a mix-up still compiles.
   */
  public MediaChooseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvRecordVideo, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRecordVideo = tvRecordVideo;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
