/*
 * Holds the views of a user-info header: an avatar, a MoneyView, a SexAgeView and a title
 * TextView, all inside a ConstraintLayout root that getRoot returns.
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
import com.selvavo.app.ui.widget.SexAgeView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final MoneyView money;

  @NonNull
  public final SexAgeView sexAge;

  @NonNull
  public final TextView title;

  // The nickname view is accepted but not kept.
  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull MoneyView money, @NonNull NicknameView nicknameView, @NonNull SexAgeView sexAge,
      @NonNull TextView title) {
    // Arguments go to fields by name, not by position. The fourth parameter is skipped, so sexAge
    // comes from the fifth argument and title from the sixth.
    this.rootView = rootView;
    this.avatar = avatar;
    this.money = money;
    this.sexAge = sexAge;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
