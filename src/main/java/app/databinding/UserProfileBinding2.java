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

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameText;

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
  public final UserMomentView momentView;

  @NonNull
  public final UserNicknameView nicknameView;

  @NonNull
  public final UserRoomInfoView roomInfoView;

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
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.nameText = nameText;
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
    this.momentView = momentView;
    this.nicknameView = nicknameView;
    this.roomInfoView = roomInfoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
