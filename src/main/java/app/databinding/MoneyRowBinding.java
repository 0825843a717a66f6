/*
 * Holds the views of a row built around a MoneyView: a ConstraintLayout root, an inner content
 * layout, close and switch icons, a switch container and three TextViews. All nine are passed in
 * ready-made and exposed as final fields, and getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested inside the root; keep it distinct from rootView, which is the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitchGoal;

  @NonNull
  public final LinearLayout llSwitchGoal;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final TextView tvGoalTitle;

  @NonNull
  public final TextView tvSetGoal;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * Nine views are assigned to fields in parameter order, so argument positions must match the
   * field list exactly.
   */
  public MoneyRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSwitchGoal, @NonNull LinearLayout llSwitchGoal,
      @NonNull MoneyView moneyView, @NonNull TextView tvGoalTitle, @NonNull TextView tvSetGoal,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivClose = ivClose;
    this.ivSwitchGoal = ivSwitchGoal;
    this.llSwitchGoal = llSwitchGoal;
    this.moneyView = moneyView;
    this.tvGoalTitle = tvGoalTitle;
    this.tvSetGoal = tvSetGoal;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
