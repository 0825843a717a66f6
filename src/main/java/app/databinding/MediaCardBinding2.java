/*
 * Gives typed access to a MaterialCardView, two ImageViews and a TextView, with an outer
 * ConstraintLayout as the view returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MediaCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * getRoot returns rootView rather than this card, so attaching the binding adds the surrounding
   * ConstraintLayout, not the card alone.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView titleText;

  public MediaCardBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView coverImage, @NonNull ImageView playIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
