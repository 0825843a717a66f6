/*
 * Holds a LinearLayout root, a CircleImageView, a RelativeLayout and four TextViews in public
 * final fields set once by the constructor; getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

/**
 * Binding for the activity_garden_details layout, built by GardenDetailsActivity from the views it looks up.
 */
public final class GardenTopDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RelativeLayout userIdView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userId;

  /**
   * Arguments are bound by position with no null checks; the four TextViews share a type, so their
   * order (commentCount, likeCount, nickname, userId) must be kept.
   */
  public GardenTopDetailsBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull RelativeLayout userIdView, @NonNull TextView commentCount,
      @NonNull TextView likeCount, @NonNull TextView nickname, @NonNull TextView userId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userIdView = userIdView;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.nickname = nickname;
    this.userId = userId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootView widened to View.
    return rootView;
  }
}
