/*
 * Bundles an AvatarView, a MoneyView, a NicknameView, a plain TextView and a UserLabelView that
 * sit in one ConstraintLayout, so code can update each through a final field. The constructor
 * stores the views the caller supplies without any lookup. getRoot returns the same
 * ConstraintLayout held in the field rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;
import com.selvavo.app.ui.widget.UserLabelView;

public final class AvatarMoneyNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final UserLabelView userLabelView;

  /**
   * Every argument is kept as given, so the binding stays valid only as long as these view
   * instances remain the ones on screen.
   */
  public AvatarMoneyNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull MoneyView moneyView,
      @NonNull NicknameView nicknameView, @NonNull TextView labelText,
      @NonNull UserLabelView userLabelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.moneyView = moneyView;
    this.nicknameView = nicknameView;
    this.labelText = labelText;
    this.userLabelView = userLabelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
