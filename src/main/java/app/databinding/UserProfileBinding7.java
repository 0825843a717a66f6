/*
 * Holds two AvatarViews and two AvatarFrameViews named left and right, a MoneyView, a
 * UserCpLevelView and three TextViews, under a RelativeLayout returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.cp.view.UserCpLevelView;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class UserProfileBinding7 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AvatarFrameView leftFrame;

  @NonNull
  public final AvatarFrameView rightFrame;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final MoneyView coinView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final UserCpLevelView levelView;

  /**
   * nameText, idText and coinText are all TextView, so only argument position keeps them apart.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  /**
   * The constructor takes the frames and then the avatars, left before right in each pair; each
   * pair shares a type, so a swapped pair compiles and ties the left and right fields to the wrong
   * views.
   */
  public UserProfileBinding7(@NonNull RelativeLayout rootView,
      @NonNull AvatarFrameView leftFrame, @NonNull AvatarFrameView rightFrame,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull MoneyView coinView, @NonNull TextView coinText,
      @NonNull UserCpLevelView levelView, @NonNull TextView nameText,
      @NonNull TextView idText) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.coinView = coinView;
    this.coinText = coinText;
    this.levelView = levelView;
    this.nameText = nameText;
    this.idText = idText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
