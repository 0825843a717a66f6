/*
 * Bundles a ConstraintLayout root, two MoneyView widgets and four TextViews into public final
 * fields set once by the constructor; getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * Binding for the fragment_wallet_diamond layout, built by WalletDiamondFragment from the views it looks up.
 */
public final class FragmentWalletDiamondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MoneyView moneyViewCoin;

  @NonNull
  public final MoneyView moneyViewDiamond;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvExchangeCoin;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * moneyViewCoin comes before moneyViewDiamond, and the TextViews follow in the order tvCustomer,
   * tvDiamond, tvExchangeCoin, tvWithdraw; a swapped pair compiles and binds the wrong view.
   */
  public FragmentWalletDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoneyView moneyViewCoin, @NonNull MoneyView moneyViewDiamond,
      @NonNull TextView tvCustomer, @NonNull TextView tvDiamond, @NonNull TextView tvExchangeCoin,
      @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.moneyViewCoin = moneyViewCoin;
    this.moneyViewDiamond = moneyViewDiamond;
    this.tvCustomer = tvCustomer;
    this.tvDiamond = tvDiamond;
    this.tvExchangeCoin = tvExchangeCoin;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same root object on every call, typed as View.
    return rootView;
  }
}
