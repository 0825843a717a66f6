/*
 * Holds the views of a wallet screen in a ConstraintLayout root: a progress bar, a toolbar and a
 * text view, plus account, level, withdrawals and work-data widgets. The constructor stores each
 * one in a final field, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.anchor.work.widget.UserAccountView;
import com.selvavo.app.ui.anchor.work.widget.UserLevelView;
import com.selvavo.app.ui.anchor.work.widget.UserWithdrawalsView;
import com.selvavo.app.ui.anchor.work.widget.UserWorkDataView;

public final class WalletBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserAccountView accountView;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView text;

  @NonNull
  public final UserWithdrawalsView withdrawalsView;

  @NonNull
  public final UserWorkDataView workDataView;

  /**
   * The parameter order is not the field order: progressBar, toolbar and text come before
   * accountView and levelView, so callers must follow this list rather than the field
   * declarations.
   */
  public WalletBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView text,
      @NonNull UserAccountView accountView, @NonNull UserLevelView levelView,
      @NonNull UserWithdrawalsView withdrawalsView, @NonNull UserWorkDataView workDataView) {
    // Assignment goes by name, so the two different orders do not matter inside the constructor.
    this.rootView = rootView;
    this.accountView = accountView;
    this.levelView = levelView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.text = text;
    this.withdrawalsView = withdrawalsView;
    this.workDataView = workDataView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
