/*
 * Keeps two AvatarViews and a UserCpLevelView under a ConstraintLayout root, set once by the
 * constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.cp.view.UserCpLevelView;
import com.selvavo.app.ui.widget.AvatarView;

public final class UserCpLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView targetAvatar;

  @NonNull
  public final UserCpLevelView cpLevel;

  /**
   * avatar and targetAvatar share the AvatarView type, so only argument order keeps them apart,
   * and a swapped call compiles.
   */
  public UserCpLevelBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatar,
      @NonNull AvatarView targetAvatar, @NonNull UserCpLevelView cpLevel) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.targetAvatar = targetAvatar;
    this.cpLevel = cpLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
