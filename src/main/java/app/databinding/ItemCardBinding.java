/*
 * Holds the views of a card item: the material card is the root, with a linear container, a top
 * and a bottom constraint layout, three images and a title label. Every field is final and is
 * assigned once from the constructor's arguments in declaration order, and getRoot returns the
 * card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView title;

  /**
   * The two ConstraintLayout parameters and the three ImageView parameters are positional, so
   * their order decides which field gets which view.
   */
  public ItemCardBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout container,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
