/*
 * Holds a MaterialCardView root with two ImageViews and two TextViews, all passed into the
 * constructor and kept in final fields. getRoot returns the card itself, so attaching the root
 * attaches the card together with its children.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the view_call_user_info layout, built by CallUserInfoView from the views it looks up.
 */
public final class CallUserInfoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView userIdText;

  public CallUserInfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView followImage, @NonNull TextView nicknameText,
      @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.followImage = followImage;
    this.nicknameText = nicknameText;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
