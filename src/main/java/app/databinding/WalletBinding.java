/*
 * Holds ten view references under a ConstraintLayout root, including a MoneyView. The fields are
 * filled only through the constructor, whose parameter names differ from the field names.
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

public final class WalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivSwitchWish;

  @NonNull
  public final LinearLayout llSwitchWish;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final TextView tvSetWish;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvWishTitle;

  /**
   * Parameters map to fields by position, not by name: imageFirst becomes ivClose, imageSecond
   * ivGiftIcon and imageThird ivSwitchWish, while textFirst through textThird become tvSetWish,
   * tvTitleLeft and tvWishTitle, so callers must pass views in exactly this order.
   */
  public WalletBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                       @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
                       @NonNull ImageView imageThird, @NonNull LinearLayout linear,
                       @NonNull MoneyView money, @NonNull TextView textFirst,
                       @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootLayout = rootView;
    this.clContentView = content;
    this.ivClose = imageFirst;
    this.ivGiftIcon = imageSecond;
    this.ivSwitchWish = imageThird;
    this.llSwitchWish = linear;
    this.moneyView = money;
    this.tvSetWish = textFirst;
    this.tvTitleLeft = textSecond;
    this.tvWishTitle = textThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout, which is filled from the rootView parameter.
    return rootLayout;
  }
}
