/*
 * Groups a card root with a circular image and three TextViews, all passed to the constructor and
 * kept as public final fields for callers to fill; nothing is inflated or looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.google.android.material.card.MaterialCardView;

public final class CircleAvatarCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments are stored in the order given, so swapping two TextView arguments silently swaps
   * which field each text lands in.
   */
  public CircleAvatarCardBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
