/*
 * Holds a ConstraintLayout root plus eight children: a second ConstraintLayout, an AvatarView, an
 * AppCompatImageView and five TextViews. The constructor receives all of them already resolved and
 * stores each in a final field. getRoot returns the outer root, not clContentView.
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
 * Binding for the dialog_live_link_invite layout, built by LiveLinkInviteDialogFragment from the views it looks up.
 */
public final class DialogLiveLinkInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from rootView. Because it shares the root's type, the first two
   * constructor arguments can be swapped without a compile error.
   */
  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivConnectionSetting;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvTipText;

  /**
   * Stores each argument unchecked. The five TextViews at the end must be passed in alphabetical
   * order of field name.
   */
  public DialogLiveLinkInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivConnectionSetting, @NonNull TextView tvAccept,
      @NonNull TextView tvName, @NonNull TextView tvRefuse, @NonNull TextView tvTextTitle,
      @NonNull TextView tvTipText) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivAvatar = ivAvatar;
    this.ivConnectionSetting = ivConnectionSetting;
    this.tvAccept = tvAccept;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
    this.tvTextTitle = tvTextTitle;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
