/*
 * Gives typed access to a LinearLayout root, one AppCompatEditText and five TextViews, set once
 * through the constructor and exposed as final fields. getRoot returns the LinearLayout. Text
 * typed into the edit field is read from that view itself, since the binding keeps no values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_anchor_withdraw_fragment layout, built by AnchorWithdrawDialogFragment from the views it looks up.
 */
public final class DialogAnchorWithdrawFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etDiamond;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawAll;

  @NonNull
  public final TextView tvWithdrawRule;

  /**
   * The five TextView parameters are interchangeable to the compiler. Their order must therefore
   * match the field names they are assigned to.
   */
  public DialogAnchorWithdrawFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etDiamond, @NonNull TextView tvDiamond, @NonNull TextView tvMoney,
      @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawAll,
      @NonNull TextView tvWithdrawRule) {
    this.rootView = rootView;
    this.etDiamond = etDiamond;
    this.tvDiamond = tvDiamond;
    this.tvMoney = tvMoney;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawAll = tvWithdrawAll;
    this.tvWithdrawRule = tvWithdrawRule;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
