/*
 * Holds the large-win banner's views as public final fields, set once by the constructor. getRoot
 * exposes them together with the ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.ui.talk.widget.MarqueeTextView;
import com.selvavo.app.ui.widget.AvatarViewEx;

/**
 * Binding for the view_game_large_win layout, built by GameLargeWinView from the views it looks up.
 */
public final class ViewGameLargeWinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * avatarRecipientView and avatarView share the AvatarViewEx type and sit next to each other in
   * the constructor, so swapping them compiles and exchanges the two avatars.
   */
  @NonNull
  public final AvatarViewEx avatarRecipientView;

  @NonNull
  public final AvatarViewEx avatarView;

  @NonNull
  public final SVGAImageView ivBg;

  /**
   * ivCpLike, ivGiftIcon, ivGiftRight and ivWonRight are all ImageViews, so only argument order
   * keeps each field on its own view.
   */
  @NonNull
  public final ImageView ivCpLike;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivGiftRight;

  @NonNull
  public final ImageView ivWonRight;

  @NonNull
  public final MarqueeTextView tvContent;

  /**
   * Nine arguments are matched purely by position to the fields assigned below.
   */
  public ViewGameLargeWinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarViewEx avatarRecipientView, @NonNull AvatarViewEx avatarView,
      @NonNull SVGAImageView ivBg, @NonNull ImageView ivCpLike, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView ivGiftRight, @NonNull ImageView ivWonRight,
      @NonNull MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.avatarRecipientView = avatarRecipientView;
    this.avatarView = avatarView;
    this.ivBg = ivBg;
    this.ivCpLike = ivCpLike;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftRight = ivGiftRight;
    this.ivWonRight = ivWonRight;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
