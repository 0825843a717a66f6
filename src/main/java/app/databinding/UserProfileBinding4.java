package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * Root is a ConstraintLayout; the avatar, three icons, infoLayout and texts are fixed references
 * set once in the constructor.
 */
public final class UserProfileBinding4 implements ViewBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SexAgeView sexAgeView;

  /**
   * firstIcon, secondIcon and thirdIcon share a type, as do nameText and detailText, so these can
   * be swapped without a compile error. Parameter order differs from field order.
   */
  public UserProfileBinding4(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayout infoLayout,
      @NonNull SexAgeView sexAgeView, @NonNull TextView nameText, @NonNull TextView detailText) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.infoLayout = infoLayout;
    this.sexAgeView = sexAgeView;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
