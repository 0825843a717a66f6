package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * Wallet binding with a MoneyView, three images, three texts, a LinearLayout and an inner content
 * layout, all under a ConstraintLayout root returned by getRoot.
 */
public final class WalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final MoneyView money;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Ten arguments. The three ImageViews, the three TextViews and the two ConstraintLayouts each
   * share a type, so misordering within a group still compiles.
   */
  public WalletBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                       @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
                       @NonNull ImageView imageThird, @NonNull LinearLayout linear,
                       @NonNull MoneyView money, @NonNull TextView textFirst,
                       @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.content = content;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.linear = linear;
    this.money = money;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
