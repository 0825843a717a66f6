/*
 * Holds twenty-four typed references for one layout: a ConstraintLayout root and twenty-three
 * children. The children are eight app-specific widgets, four ImageViews, two LinearLayouts, a
 * FrameLayout, a ProgressBar and seven TextViews. The constructor is the only way to build it, so
 * the caller must resolve every view first and pass them in the declared order. getRoot returns
 * the root, and the binding keeps no state beyond these final references.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.badge.BadgeImageView;
import com.selvavo.app.ui.cp.view.UserDialogCpView;
import com.selvavo.app.ui.five.family.widget.FamilyItemView;
import com.selvavo.app.ui.message.fandom.widget.FandomInfoView;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.IDView;
import com.selvavo.app.ui.widget.UserLabelView;

/**
 * Binding for the dialog_live_user_details_fragment layout, built by LiveUserDetailsDialogFragment from the views it looks up.
 */
public final class DialogLiveUserDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrameView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final BadgeImageView badgeImageView;

  @NonNull
  public final FamilyItemView familyItemView;

  @NonNull
  public final FandomInfoView fandomInfoView;

  /**
   * The only FrameLayout child. Views placed inside it are not held by this binding and must be
   * reached through the view itself.
   */
  @NonNull
  public final FrameLayout flSeatView;

  @NonNull
  public final IDView idView;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llRoomMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvKick;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final UserDialogCpView userCpView;

  @NonNull
  public final UserLabelView userLabelView;

  /**
   * The root comes first, then the twenty-three children in alphabetical order of field name. The
   * seven TextViews and the four ImageViews form same-typed runs, so swapping two of them compiles
   * and binds the wrong view to a field.
   */
  public DialogLiveUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrameView, @NonNull AvatarView avatarView,
      @NonNull BadgeImageView badgeImageView, @NonNull FamilyItemView familyItemView,
      @NonNull FandomInfoView fandomInfoView, @NonNull FrameLayout flSeatView,
      @NonNull IDView idView, @NonNull ImageView ivAt, @NonNull ImageView ivChat,
      @NonNull ImageView ivClose, @NonNull ImageView ivFollow, @NonNull LinearLayout llContentView,
      @NonNull LinearLayout llRoomMenu, @NonNull ProgressBar progressBar, @NonNull TextView tvBlock,
      @NonNull TextView tvCountry, @NonNull TextView tvFollowing, @NonNull TextView tvFollows,
      @NonNull TextView tvIntro, @NonNull TextView tvKick, @NonNull TextView tvNickname,
      @NonNull UserDialogCpView userCpView, @NonNull UserLabelView userLabelView) {
    // Plain assignments with no checks. A null argument is stored as is and only shows up when
    // that field is used.
    this.rootView = rootView;
    this.avatarFrameView = avatarFrameView;
    this.avatarView = avatarView;
    this.badgeImageView = badgeImageView;
    this.familyItemView = familyItemView;
    this.fandomInfoView = fandomInfoView;
    this.flSeatView = flSeatView;
    this.idView = idView;
    this.ivAt = ivAt;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.llContentView = llContentView;
    this.llRoomMenu = llRoomMenu;
    this.progressBar = progressBar;
    this.tvBlock = tvBlock;
    this.tvCountry = tvCountry;
    this.tvFollowing = tvFollowing;
    this.tvFollows = tvFollows;
    this.tvIntro = tvIntro;
    this.tvKick = tvKick;
    this.tvNickname = tvNickname;
    this.userCpView = userCpView;
    this.userLabelView = userLabelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer ConstraintLayout. Attaching or showing it brings along every view
    // referenced by the other fields.
    return rootView;
  }
}
