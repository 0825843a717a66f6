/*
 * Collects one row's views into public final fields set once by the constructor: a
 * ConstraintLayout root, an AvatarView, four ImageViews, a LinearLayout, a SexAgeView and a
 * TextView. getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * Binding for the item_fandom_menber layout, built by FandomMemberAdapter from the views it looks up.
 */
public final class FandomMemberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView icLevel;

  @NonNull
  public final ImageView ivAdminSetting;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final LinearLayout llEndView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView tvNickname;

  /**
   * The four ImageView parameters come one after another, so the order icLevel, ivAdminSetting,
   * ivDelete, ivLabel must be kept; a swap compiles and binds the wrong view.
   */
  public FandomMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView icLevel, @NonNull ImageView ivAdminSetting, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLabel, @NonNull LinearLayout llEndView, @NonNull SexAgeView sexAgeView,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.icLevel = icLevel;
    this.ivAdminSetting = ivAdminSetting;
    this.ivDelete = ivDelete;
    this.ivLabel = ivLabel;
    this.llEndView = llEndView;
    this.sexAgeView = sexAgeView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root; callers needing ConstraintLayout methods use rootView instead.
    return rootView;
  }
}
