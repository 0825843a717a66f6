/*
 * Holds the views of a user profile screen: a ConstraintLayout root, a toolbar, a loading view, a
 * few images and texts, and a set of custom section views covering badges, clubs, family, gifts,
 * information, intro, labels, live, media, moments, nickname and room info. Everything is built by
 * the caller and passed to one constructor, which stores each in a final field; getRoot returns
 * the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.selvavo.app.ui.cp.view.UserCpView;
import com.selvavo.app.ui.cp.view.UserFamilyView;
import com.selvavo.app.ui.personal.widget.UserBadgeView;
import com.selvavo.app.ui.personal.widget.UserClubView;
import com.selvavo.app.ui.personal.widget.UserGiftWallView;
import com.selvavo.app.ui.personal.widget.UserInformationView;
import com.selvavo.app.ui.personal.widget.UserIntroView;
import com.selvavo.app.ui.personal.widget.UserLiveView;
import com.selvavo.app.ui.personal.widget.UserMediaView;
import com.selvavo.app.ui.personal.widget.UserMomentView;
import com.selvavo.app.ui.personal.widget.UserNicknameView;
import com.selvavo.app.ui.personal.widget.UserRoomInfoView;
import com.selvavo.app.ui.widget.UserLabelView;

public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the constructor's frameLayout argument.
   */
  @NonNull
  public final FrameLayout btMore;

  /**
   * Filled from the constructor's avatarImage argument.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * Filled from the constructor's backgroundImage argument.
   */
  @NonNull
  public final ImageView ivState;

  /**
   * Kept as a plain reference; when it shows or hides is decided by callers.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the constructor's nameText argument.
   */
  @NonNull
  public final TextView tvStateHint;

  /**
   * The custom section views from here on each take their own argument, in the same order as these
   * fields.
   */
  @NonNull
  public final UserBadgeView userBadgeView;

  @NonNull
  public final UserClubView userClubView;

  @NonNull
  public final UserCpView userCpView;

  @NonNull
  public final UserFamilyView userFamilyView;

  @NonNull
  public final UserGiftWallView userGiftWallView;

  @NonNull
  public final UserInformationView userInformationView;

  @NonNull
  public final UserIntroView userIntroView;

  @NonNull
  public final UserLabelView userLabelView;

  @NonNull
  public final UserLiveView userLiveView;

  @NonNull
  public final UserMediaView userMediaView;

  @NonNull
  public final UserMomentView userMomentView;

  @NonNull
  public final UserNicknameView userNicknameView;

  @NonNull
  public final UserRoomInfoView userRoomInfoView;

  /**
   * Several parameter names differ from field names, so argument positions decide where each view
   * ends up; a caller matching by parameter name could put the avatar image in ivImage and the
   * name text in tvStateHint without noticing any mismatch.
   */
  public UserProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView backgroundImage, @NonNull LoadingView loadingView,
      @NonNull Toolbar toolbar, @NonNull TextView nameText, @NonNull UserBadgeView badgeView,
      @NonNull UserClubView clubView, @NonNull UserCpView cpView,
      @NonNull UserFamilyView familyView, @NonNull UserGiftWallView giftWallView,
      @NonNull UserInformationView informationView, @NonNull UserIntroView introView,
      @NonNull UserLabelView labelView, @NonNull UserLiveView liveView,
      @NonNull UserMediaView mediaView, @NonNull UserMomentView momentView,
      @NonNull UserNicknameView nicknameView, @NonNull UserRoomInfoView roomInfoView) {
    this.rootView = rootView;
    this.btMore = frameLayout;
    this.ivImage = avatarImage;
    this.ivState = backgroundImage;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvStateHint = nameText;
    this.userBadgeView = badgeView;
    this.userClubView = clubView;
    this.userCpView = cpView;
    this.userFamilyView = familyView;
    this.userGiftWallView = giftWallView;
    this.userInformationView = informationView;
    this.userIntroView = introView;
    this.userLabelView = labelView;
    this.userLiveView = liveView;
    this.userMediaView = mediaView;
    this.userMomentView = momentView;
    this.userNicknameView = nicknameView;
    this.userRoomInfoView = roomInfoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
