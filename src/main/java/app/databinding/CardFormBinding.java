/*
 * Holds the views of a form layout under a ConstraintLayout root: two material cards, an editable
 * text field, an icon, a label and a plain divider view. Every reference is assigned once in the
 * constructor, so the binding stays tied to the one inflated layout it was built from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardFormBinding implements ViewBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  /**
   * dividerView is typed only as View, so only generic View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final AppCompatEditText inputField;

  public CardFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull AppCompatEditText inputField,
      @NonNull ImageView iconView, @NonNull TextView labelText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.inputField = inputField;
    this.iconView = iconView;
    this.labelText = labelText;
    this.dividerView = dividerView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
