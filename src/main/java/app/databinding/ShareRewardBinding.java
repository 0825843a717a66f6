/*
 * Keeps final references to a reward panel's MoneyView, five text views and a divider under a
 * LinearLayout root. The constructor fills each field once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * Binding for the view_share_reward layout, built by ShareRewardView from the views it looks up.
 */
public final class ShareRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the one custom widget here; every other child is a TextView or a plain View.
   */
  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGuideShareRule;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMoneyData;

  @NonNull
  public final TextView tvShareRule;

  @NonNull
  public final View viewLine;

  /**
   * The five TextViews run tvCopy, tvGuideShareRule, tvLink, tvMoneyData and tvShareRule in that
   * order, and misordering them compiles without error.
   */
  public ShareRewardBinding(@NonNull LinearLayout rootView, @NonNull MoneyView moneyView,
      @NonNull TextView tvCopy, @NonNull TextView tvGuideShareRule, @NonNull TextView tvLink,
      @NonNull TextView tvMoneyData, @NonNull TextView tvShareRule, @NonNull View viewLine) {
    this.rootView = rootView;
    this.moneyView = moneyView;
    this.tvCopy = tvCopy;
    this.tvGuideShareRule = tvGuideShareRule;
    this.tvLink = tvLink;
    this.tvMoneyData = tvMoneyData;
    this.tvShareRule = tvShareRule;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
