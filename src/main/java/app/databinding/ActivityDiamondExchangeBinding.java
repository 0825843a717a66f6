/*
 * Holds ten view references for one layout, among them an editable text field, two MoneyView
 * instances and a card. The constructor stores each once in a public final field. Callers work
 * through those fields, and getRoot returns the root ConstraintLayout as the View to display.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.MoneyView;

/**
 * Binding for the activity_diamond_exchange layout, built by DiamondExchangeActivity from the views it looks up.
 */
public final class ActivityDiamondExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvConfirm;

  @NonNull
  public final AppCompatEditText etDiamond;

  /**
   * moneyViewCoin and moneyViewDiamond are both MoneyView, so passing them in swapped order
   * compiles and silently crosses the two.
   */
  @NonNull
  public final MoneyView moneyViewCoin;

  @NonNull
  public final MoneyView moneyViewDiamond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinHint;

  @NonNull
  public final TextView tvDiamondBalance;

  public ActivityDiamondExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvConfirm, @NonNull AppCompatEditText etDiamond,
      @NonNull MoneyView moneyViewCoin, @NonNull MoneyView moneyViewDiamond,
      @NonNull Toolbar toolbar, @NonNull TextView tvAll, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinHint, @NonNull TextView tvDiamondBalance) {
    this.rootView = rootView;
    this.cvConfirm = cvConfirm;
    this.etDiamond = etDiamond;
    this.moneyViewCoin = moneyViewCoin;
    this.moneyViewDiamond = moneyViewDiamond;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvCoin = tvCoin;
    this.tvCoinHint = tvCoinHint;
    this.tvDiamondBalance = tvDiamondBalance;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
