/*
 * Holds the views of a card under a ConstraintLayout: an AvatarView, a NicknameView, a SexAgeView,
 * a MoneyView, an ImageView and a TextView, each a final field set once by the constructor.
 * getRoot returns the root, and since the constructor is the only way to build one, callers pass
 * views they have already located.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;
import com.selvavo.app.ui.widget.SexAgeView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView textView;

  /**
   * Arguments are stored exactly as given, without runtime null checks or lookups.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView imageView,
      @NonNull MoneyView moneyView, @NonNull NicknameView nicknameView,
      @NonNull SexAgeView sexAgeView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.moneyView = moneyView;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
