package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * Profile binding whose root is a ConstraintLayout. The MaterialCardView is held separately in
 * card, so getRoot never returns the card.
 */
public final class UserProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final SexAgeView sexAge;

  @NonNull
  public final TextView text;

  /**
   * All six parameters have different declared types, which keeps call sites from passing one view
   * in another's place.
   */
  public UserProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
                                @NonNull MaterialCardView card, @NonNull NicknameView nickname,
                                @NonNull SexAgeView sexAge, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.card = card;
    this.nickname = nickname;
    this.sexAge = sexAge;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
