/*
 * Holds the views of a video card: a cover image, a badge image, a TextureView for video frames
 * and a title, inside a CardView root. Only the references are stored; setting up the TextureView
 * surface and switching between cover and video are not done here.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextureView video;

  @NonNull
  public final TextView title;

  public VideoCardBinding(@NonNull CardView rootView, @NonNull ImageView cover,
      @NonNull ImageView badge, @NonNull TextureView video, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.badge = badge;
    this.video = video;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
