/*
 * Bundles typed references to an SVGA animation view, an avatar, two ImageViews and a nickname
 * view, all under one ConstraintLayout that getRoot hands back for the ViewBinding contract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;

public final class CallCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final NicknameView nickname;

  /**
   * badgeIcon and genderIcon are both ImageView and sit next to each other in the parameter list,
   * so exchanging them compiles without error and ties each field to the other view.
   */
  public CallCardBinding2(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaEffect,
      @NonNull AvatarView avatar, @NonNull ImageView badgeIcon, @NonNull ImageView genderIcon,
      @NonNull NicknameView nickname) {
    this.rootView = rootView;
    this.svgaEffect = svgaEffect;
    this.avatar = avatar;
    this.badgeIcon = badgeIcon;
    this.genderIcon = genderIcon;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
