/*
 * Bundles the views of a gift-income panel: an outer ConstraintLayout root, an inner content
 * layout, a close image, a gift-income view and two MoneyView fields, one for coins and one for
 * diamonds. The constructor only stores these references. getRoot returns the outer layout, so the
 * inner clContentView is a separate view from the one getRoot gives back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.open.LiveGiftIncomeView;
import com.selvavo.app.ui.widget.MoneyView;

public final class GiftIncomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LiveGiftIncomeView liveGiftIncomeView;

  @NonNull
  public final MoneyView moneyViewCoin;

  @NonNull
  public final MoneyView moneyViewDiamond;

  public GiftIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull ImageView ivClose,
      @NonNull LiveGiftIncomeView liveGiftIncomeView, @NonNull MoneyView moneyViewCoin,
      @NonNull MoneyView moneyViewDiamond) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivClose = ivClose;
    this.liveGiftIncomeView = liveGiftIncomeView;
    this.moneyViewCoin = moneyViewCoin;
    this.moneyViewDiamond = moneyViewDiamond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
