/*
 * Keeps a LinearLayout root, a CircleImageView and two TextViews as final fields, and returns the
 * root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

public final class CircleAvatarBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  /**
   * The two TextView arguments are taken in order, nameText then infoText. They share a type, so a
   * swapped call still compiles.
   */
  public CircleAvatarBinding4(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarView,
      @NonNull TextView nameText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
