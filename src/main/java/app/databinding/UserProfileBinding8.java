/*
 * Collects eleven views of a ConstraintLayout-rooted layout: two AvatarViews, an AvatarFrameView,
 * car and mic previews, a FrameLayout, a NicknameView and three TextViews. The constructor only
 * assigns the final fields, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.widget.AvatarView;

public final class UserProfileBinding8 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView guestAvatar;

  @NonNull
  public final CarPreviewView carPreview;

  @NonNull
  public final FrameLayout container;

  /**
   * The avatar frame, car preview and mic preview widget types are the same ones
   * PropShopItemBinding holds.
   */
  @NonNull
  public final MicPreviewView micPreview;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  /**
   * avatar and guestAvatar are both AvatarView, and titleText, subtitleText and priceText are all
   * TextView. Since fields are filled by position, swapping any of them compiles but points the
   * field at the wrong view.
   */
  public UserProfileBinding8(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatar,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView guestAvatar,
      @NonNull CarPreviewView carPreview, @NonNull FrameLayout container,
      @NonNull MicPreviewView micPreview, @NonNull NicknameView nickname,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.guestAvatar = guestAvatar;
    this.carPreview = carPreview;
    this.container = container;
    this.micPreview = micPreview;
    this.nickname = nickname;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
