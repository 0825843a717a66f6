/*
 * Pairs a MaterialCardView root with one ImageView stored as carView. Both come in through the
 * constructor, and getRoot returns the card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardIconBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView carView;

  public CardIconBinding(@NonNull MaterialCardView rootView, @NonNull ImageView carView) {
    this.rootView = rootView;
    this.carView = carView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
