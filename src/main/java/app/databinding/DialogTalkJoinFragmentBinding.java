/*
 * Keeps fourteen view references for one dialog layout: a ConstraintLayout root, six AvatarView
 * fields, two MaterialCardView containers, an ImageView and four TextViews. The constructor copies
 * each argument into a public final field exactly once. getRoot returns the root as a View, so
 * callers read the children through these fields instead of searching the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the dialog_talk_join_fragment layout, built by DialogTalkJoinFragment from the views it looks up.
 */
public final class DialogTalkJoinFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  @NonNull
  public final AvatarView avatar4;

  @NonNull
  public final AvatarView avatar5;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialCardView cvJoin;

  @NonNull
  public final MaterialCardView cvNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvJoinMsg;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  /**
   * The five numbered avatars and avatarView are separate parameters of the same type, so swapping
   * two arguments compiles and only shows up as the wrong view being updated.
   */
  public DialogTalkJoinFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar1, @NonNull AvatarView avatar2, @NonNull AvatarView avatar3,
      @NonNull AvatarView avatar4, @NonNull AvatarView avatar5, @NonNull AvatarView avatarView,
      @NonNull MaterialCardView cvJoin, @NonNull MaterialCardView cvNum, @NonNull ImageView ivClose,
      @NonNull TextView tvJoinMsg, @NonNull TextView tvNum, @NonNull TextView tvTitle,
      @NonNull TextView tvUserId) {
    // No null check runs; the @NonNull marks only guide static analysis.
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatarView = avatarView;
    this.cvJoin = cvJoin;
    this.cvNum = cvNum;
    this.ivClose = ivClose;
    this.tvJoinMsg = tvJoinMsg;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root object on every call.
    return rootView;
  }
}
