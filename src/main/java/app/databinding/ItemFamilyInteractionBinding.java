/*
 * Keeps one reference to each view of a family interaction row, so code that fills the row can
 * reach every view directly. The root ConstraintLayout and nine child views are assigned once in
 * the constructor and never replaced. This class has no inflate method, so whoever builds it must
 * first find every view and then pass all ten in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the item_family_interaction layout, built by InteractionAdapter from the views it looks up.
 */
public final class ItemFamilyInteractionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView ivFamilyAvatar;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeny;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProcessed;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the ten views in the order given, without any null or type check; a caller that passes
   * two text views in swapped order gets a binding whose names point at the wrong widgets, and
   * nothing here detects it.
   */
  public ItemFamilyInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView ivFamilyAvatar,
      @NonNull TextView tvApprove, @NonNull TextView tvCheck, @NonNull TextView tvContent,
      @NonNull TextView tvDeny, @NonNull TextView tvName, @NonNull TextView tvProcessed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.tvApprove = tvApprove;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvDeny = tvDeny;
    this.tvName = tvName;
    this.tvProcessed = tvProcessed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root view itself, so callers can hand it on as the row's view.
    return rootView;
  }
}
