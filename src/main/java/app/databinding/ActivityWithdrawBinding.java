/*
 * Holds nine view references for one layout, among them an editable text field and six TextViews,
 * each stored once by the constructor in a public final field, and getRoot returns the root
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_withdraw layout, built by WithdrawActivity from the views it looks up.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDiamond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccount;

  /**
   * tvConfirm is a TextView, not a button or card, so any click handling is attached by the caller
   * through this field.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWithdrawAll;

  @NonNull
  public final TextView tvWithdrawRule;

  /**
   * The six TextView parameters come in one run, so their order must match the field order below,
   * because a swap compiles and crosses the views.
   */
  public ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDiamond, @NonNull Toolbar toolbar, @NonNull TextView tvAccount,
      @NonNull TextView tvConfirm, @NonNull TextView tvDiamond, @NonNull TextView tvMoney,
      @NonNull TextView tvWithdrawAll, @NonNull TextView tvWithdrawRule) {
    this.rootView = rootView;
    this.etDiamond = etDiamond;
    this.toolbar = toolbar;
    this.tvAccount = tvAccount;
    this.tvConfirm = tvConfirm;
    this.tvDiamond = tvDiamond;
    this.tvMoney = tvMoney;
    this.tvWithdrawAll = tvWithdrawAll;
    this.tvWithdrawRule = tvWithdrawRule;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
