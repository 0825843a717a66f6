/*
 * Holds the views of a relative layout root: a background image, a circular avatar, and name,
 * subtitle and info labels, each assigned once by the constructor. getRoot returns the relative
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

public final class UserCardBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  /**
   * The three TextView parameters are positional, so their order decides which label becomes
   * nameText, subtitleText and infoText.
   */
  public UserCardBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull CircleImageView avatar, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
