/*
 * Groups a CircleImageView avatar, an ImageView badge and a NicknameView under a ConstraintLayout
 * root. The constructor stores each view in a final field, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class NicknameAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final NicknameView nickname;

  /**
   * avatar is declared as CircleImageView while badge is a plain ImageView, so the avatar field
   * exposes the custom type without a cast.
   */
  public NicknameAvatarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView avatar, @NonNull ImageView badge, @NonNull NicknameView nickname) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.badge = badge;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
