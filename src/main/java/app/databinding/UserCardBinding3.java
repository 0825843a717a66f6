/*
 * Holds the views of a user card: a RelativeLayout root, a nested RelativeLayout container, a
 * CircleImageView avatar, two ImageViews, a NicknameView and two TextViews. The constructor stores
 * each one in a final field, and getRoot returns rootView.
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

public final class UserCardBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * icon and badge are both ImageView, and title and subtitle are both TextView, so swapping
   * either pair of arguments still compiles but binds the wrong view.
   */
  public UserCardBinding3(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull CircleImageView avatar, @NonNull ImageView icon, @NonNull ImageView badge,
      @NonNull NicknameView nickname, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.icon = icon;
    this.badge = badge;
    this.nickname = nickname;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
