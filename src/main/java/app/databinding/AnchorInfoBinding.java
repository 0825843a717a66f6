/*
 * Holds eleven view references for one layout, four of them custom widget types, each stored once
 * by the constructor in a public final field. Callers set content through the fields, and getRoot
 * returns the root ConstraintLayout for display.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.IDView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * Binding for the view_anchor_info layout, built by AnchorInfoView from the views it looks up.
 */
public final class AnchorInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrameView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * idView is an IDView widget and tvUserId is a plain TextView, and this class keeps both without
   * syncing their contents.
   */
  @NonNull
  public final IDView idView;

  @NonNull
  public final ImageView ivLv;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfileHint;

  @NonNull
  public final TextView tvUserId;

  /**
   * The four TextViews and two ImageViews are positional, so a swapped pair compiles yet binds the
   * wrong view.
   */
  public AnchorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrameView, @NonNull AvatarView avatarView,
      @NonNull IDView idView, @NonNull ImageView ivLv, @NonNull ImageView ivStatus,
      @NonNull SexAgeView sexAgeView, @NonNull TextView tvCountry, @NonNull TextView tvNickname,
      @NonNull TextView tvProfileHint, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.avatarFrameView = avatarFrameView;
    this.avatarView = avatarView;
    this.idView = idView;
    this.ivLv = ivLv;
    this.ivStatus = ivStatus;
    this.sexAgeView = sexAgeView;
    this.tvCountry = tvCountry;
    this.tvNickname = tvNickname;
    this.tvProfileHint = tvProfileHint;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
