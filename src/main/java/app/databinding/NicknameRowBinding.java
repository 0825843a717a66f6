/*
 * Keeps the views of a user row: an avatar, a MoneyView and a NicknameView inside a
 * ConstraintLayout. The constructor copies the four references into final fields that cannot be
 * reassigned afterwards, so showing different data means updating these same views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class NicknameRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final NicknameView nicknameView;

  public NicknameRowBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull MoneyView moneyView, @NonNull NicknameView nicknameView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.moneyView = moneyView;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
