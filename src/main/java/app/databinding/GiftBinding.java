/*
 * Holds a ConstraintLayout root with an SVGAImageView animation view and two gift widgets. All
 * three are given to the constructor and kept as final fields, and getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.ui.call.widget.GiftItemView;
import com.selvavo.app.ui.call.widget.GiftWantView;

public final class GiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final GiftItemView giftItem;

  @NonNull
  public final GiftWantView giftWant;

  /**
   * Arguments are renamed on storage: giftAimsIcon becomes svgaImage, subscribeFlowerGiftView
   * becomes giftItem and subscribeSuperGiftView becomes giftWant.
   */
  public GiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView giftAimsIcon, @NonNull GiftItemView subscribeFlowerGiftView,
      @NonNull GiftWantView subscribeSuperGiftView) {
    this.rootView = rootView;
    this.svgaImage = giftAimsIcon;
    this.giftItem = subscribeFlowerGiftView;
    this.giftWant = subscribeSuperGiftView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
