/*
 * Keeps a ConstraintLayout root, an ImageView and two TextViews in public final fields assigned
 * once by the constructor; getRoot returns the root widened to View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the fragment_wallet_coin layout, built by WalletCoinFragment from the views it looks up.
 */
public final class FragmentWalletCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCustomer;

  /**
   * tvCoin and tvCustomer share a type and are matched by position; no null check is made.
   */
  public FragmentWalletCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQuestion, @NonNull TextView tvCoin, @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.tvCoin = tvCoin;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
