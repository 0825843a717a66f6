/*
 * Pairs a MaterialCardView root with a single ImageView. The constructor stores its imagePhoto
 * argument as photo, and getRoot returns the card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardPhotoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView photo;

  public CardPhotoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imagePhoto) {
    this.rootView = rootView;
    this.photo = imagePhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
