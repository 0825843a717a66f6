/*
 * Holds a pair of MaterialCardViews and a pair of TextViews, named left and right, inside a root
 * ConstraintLayout that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class DualCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView leftCard;

  @NonNull
  public final MaterialCardView rightCard;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Parameters run left card, right card, left text, right text; swapping the two in a pair still
   * compiles, so callers must keep this order.
   */
  public DualCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView leftCard,
      @NonNull MaterialCardView rightCard, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
