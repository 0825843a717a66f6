/*
 * Binds an already inflated income row by looking up six child views by resource ID and wrapping
 * them, with the root, in typed fields. bind checks each lookup in turn, and on the first absent
 * view it throws with that view's resource name. The constructor just stores whatever it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.widget.MoneyView;
import com.umanch.andzdq.R;

public final class MoneyItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final MoneyView money;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatCheckedTextView check;

  public MoneyItemBinding2(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull MoneyView money, @NonNull TextView title,
      @NonNull AppCompatCheckedTextView check) {
    this.root = root;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.money = money;
    this.title = title;
    this.check = check;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Binds an already inflated view_live_income.
   */
  @NonNull
  public static MoneyItemBinding2 bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it names the first view that was not
    // found.
    int id;
    // Each null check leaves this labeled block early, skipping the constructor and falling
    // through to the error path. Finding all six views returns from inside the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_live_call_coin;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.ll_switch_live_call;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.moneyView;
      MoneyView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_check;
      AppCompatCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root is some other
      // type; it runs only after all six children are found.
      return new MoneyItemBinding2((ConstraintLayout) rootView,
          icon,
          leftPanel,
          rightPanel,
          money,
          title,
          check);
    }
    // For example, if icon is found but ll_live_call_coin is not, id is R.id.ll_live_call_coin
    // here, and getResourceName gives its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
