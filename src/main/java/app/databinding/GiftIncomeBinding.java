package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.open.LiveGiftIncomeView;
import com.selvavo.app.ui.widget.MoneyView;

/**
 * Two ConstraintLayouts (rootView and container) and two MoneyViews (moneyView and
 * incomeMoneyView) share types.
 */
public final class GiftIncomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LiveGiftIncomeView liveGiftIncomeView;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final MoneyView incomeMoneyView;

  /**
   * Swapping either same-typed pair of arguments compiles and silently exchanges the views.
   * getRoot always returns the first argument.
   */
  public GiftIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull LiveGiftIncomeView liveGiftIncomeView, @NonNull MoneyView moneyView,
      @NonNull MoneyView incomeMoneyView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.liveGiftIncomeView = liveGiftIncomeView;
    this.moneyView = moneyView;
    this.incomeMoneyView = incomeMoneyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
