package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * Root is a RelativeLayout, unlike most bindings here; getRoot returns it as a plain View.
 */
public final class CallerInfoBinding implements ViewBinding {

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * backgroundImage and badgeImage are both ImageViews, so swapping those two arguments compiles
   * silently; every other argument has a distinct type.
   */
  public CallerInfoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull AvatarView avatarView,
      @NonNull ImageView badgeImage, @NonNull NicknameView nicknameView,
      @NonNull SexAgeView sexAgeView, @NonNull TextView ageText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.ageText = ageText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
