/*
 * Keeps final references to the views of one inflated top-bar layout, stored once by the
 * constructor and never reassigned. Callers read the public fields directly, and getRoot exposes
 * the ConstraintLayout root through the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the view_live_top layout, built by LiveTopView from the views it looks up.
 */
public final class LiveTopViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The avatar frame and the avatar are held as two separate widgets of different types, so each
   * must be updated through its own field.
   */
  @NonNull
  public final AvatarFrameView avatarFrameView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * This is an AppCompatImageView, while ivLiveClose and ivShare are plain ImageViews, so only
   * this field exposes the AppCompat subclass API.
   */
  @NonNull
  public final AppCompatImageView ivIncome;

  @NonNull
  public final ImageView ivLiveClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llUserView;

  @NonNull
  public final TextView tvLiveNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  public LiveTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrameView, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView ivIncome, @NonNull ImageView ivLiveClose,
      @NonNull ImageView ivShare, @NonNull LinearLayout llUserView, @NonNull TextView tvLiveNum,
      @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.avatarFrameView = avatarFrameView;
    this.avatarView = avatarView;
    this.ivIncome = ivIncome;
    this.ivLiveClose = ivLiveClose;
    this.ivShare = ivShare;
    this.llUserView = llUserView;
    this.tvLiveNum = tvLiveNum;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout given to the constructor, widened to View.
    return rootView;
  }
}
