/*
 * Holds every view of a user profile screen inside a ConstraintLayout root: an SVGA preview,
 * background and cover images, a loading view, a MediaPlayerEx, a toolbar and one widget per
 * profile section (badges, club, family, gift wall, media, moments and so on). The constructor
 * takes all 22 views and stores each in a final field, and getRoot returns the ConstraintLayout.
 * Nothing here reads or changes the views, so screens work with them directly through the public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.selvavo.app.agora.MediaPlayerEx;
import com.selvavo.app.ui.cp.view.UserCpView;
import com.selvavo.app.ui.cp.view.UserFamilyView;
import com.selvavo.app.ui.personal.widget.UserBadgeView;
import com.selvavo.app.ui.personal.widget.UserClubView;
import com.selvavo.app.ui.personal.widget.UserGiftWallView;
import com.selvavo.app.ui.personal.widget.UserInformationView;
import com.selvavo.app.ui.personal.widget.UserIntroView;
import com.selvavo.app.ui.personal.widget.UserLiveView;
import com.selvavo.app.ui.personal.widget.UserMediaView;
import com.selvavo.app.ui.personal.widget.UserMenuView;
import com.selvavo.app.ui.personal.widget.UserMomentView;
import com.selvavo.app.ui.personal.widget.UserNicknameView;
import com.selvavo.app.ui.personal.widget.UserRoomInfoView;
import com.selvavo.app.ui.personal.widget.VideoPlayView;
import com.selvavo.app.ui.widget.SVGACachePreviewView;
import com.selvavo.app.ui.widget.UserLabelView;

public final class UserProfileBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGACachePreviewView previewView;

  /**
   * background and cover are both ImageView, so only their position among the constructor
   * arguments tells them apart.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MediaPlayerEx mediaPlayer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * From badgeView through videoPlayView, each field has its own widget type, one per profile
   * section. Like every field here it is final, so a screen cannot swap in another widget after
   * construction.
   */
  @NonNull
  public final UserBadgeView badgeView;

  @NonNull
  public final UserClubView clubView;

  @NonNull
  public final UserCpView cpView;

  @NonNull
  public final UserFamilyView familyView;

  @NonNull
  public final UserGiftWallView giftWallView;

  @NonNull
  public final UserInformationView informationView;

  @NonNull
  public final UserIntroView introView;

  @NonNull
  public final UserLabelView labelView;

  @NonNull
  public final UserLiveView liveView;

  @NonNull
  public final UserMediaView mediaView;

  @NonNull
  public final UserMenuView menuView;

  @NonNull
  public final UserMomentView momentView;

  @NonNull
  public final UserNicknameView nicknameView;

  @NonNull
  public final UserRoomInfoView roomInfoView;

  @NonNull
  public final VideoPlayView videoPlayView;

  /**
   * Parameters follow the order in which the fields are declared, and callers must keep to it
   * exactly. background and cover are the only parameters that share a type, so they would swap
   * without any error.
   */
  public UserProfileBinding3(@NonNull ConstraintLayout rootView,
      @NonNull SVGACachePreviewView previewView, @NonNull ImageView background,
      @NonNull ImageView cover, @NonNull LoadingView loadingView,
      @NonNull MediaPlayerEx mediaPlayer, @NonNull Toolbar toolbar,
      @NonNull UserBadgeView badgeView, @NonNull UserClubView clubView,
      @NonNull UserCpView cpView, @NonNull UserFamilyView familyView,
      @NonNull UserGiftWallView giftWallView, @NonNull UserInformationView informationView,
      @NonNull UserIntroView introView, @NonNull UserLabelView labelView,
      @NonNull UserLiveView liveView, @NonNull UserMediaView mediaView,
      @NonNull UserMenuView menuView, @NonNull UserMomentView momentView,
      @NonNull UserNicknameView nicknameView, @NonNull UserRoomInfoView roomInfoView,
      @NonNull VideoPlayView videoPlayView) {
    // Each argument is stored as given under the field of the same name, with no lookup or check,
    // so a null passed despite @NonNull shows up only when a screen uses that field.
    this.rootView = rootView;
    this.previewView = previewView;
    this.background = background;
    this.cover = cover;
    this.loadingView = loadingView;
    this.mediaPlayer = mediaPlayer;
    this.toolbar = toolbar;
    this.badgeView = badgeView;
    this.clubView = clubView;
    this.cpView = cpView;
    this.familyView = familyView;
    this.giftWallView = giftWallView;
    this.informationView = informationView;
    this.introView = introView;
    this.labelView = labelView;
    this.liveView = liveView;
    this.mediaView = mediaView;
    this.menuView = menuView;
    this.momentView = momentView;
    this.nicknameView = nicknameView;
    this.roomInfoView = roomInfoView;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
