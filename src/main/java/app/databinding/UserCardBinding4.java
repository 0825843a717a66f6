/*
 * Gathers a circular avatar, a badge ImageView, a NicknameView, a SexAgeView, a second
 * RelativeLayout and three TextViews under the root RelativeLayout that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.SexAgeView;

public final class UserCardBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same type as rootView and passed right after it, so only position tells the two apart.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final SexAgeView sexAge;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView giftText;

  /**
   * fansText, followText and giftText are three adjacent TextView arguments; reordering them
   * compiles and swaps which field refers to which view.
   */
  public UserCardBinding4(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull CircleImageView avatar, @NonNull ImageView badge, @NonNull NicknameView nickname,
      @NonNull SexAgeView sexAge, @NonNull TextView fansText, @NonNull TextView followText,
      @NonNull TextView giftText) {
    this.rootView = rootView;
    this.content = content;
    this.avatar = avatar;
    this.badge = badge;
    this.nickname = nickname;
    this.sexAge = sexAge;
    this.fansText = fansText;
    this.followText = followText;
    this.giftText = giftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
