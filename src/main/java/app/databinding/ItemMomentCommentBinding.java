/*
 * Holds a moment comment row's root ConstraintLayout, avatar, MomentReplyView, TransAnimView and
 * four text views in final fields. They are set once through the constructor, since this class has
 * no inflate method. Whoever builds it must find every view first and pass all eight in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.selvavo.app.ui.moment.widget.MomentReplyView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the item_moment_comment layout, built by MomentCommentAdapter from the views it looks up.
 */
public final class ItemMomentCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MomentReplyView momentReplyView;

  @NonNull
  public final TransAnimView transAnimView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the eight arguments without checking them, so a null passed in would only fail later,
   * when a caller uses that field.
   */
  public ItemMomentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull MomentReplyView momentReplyView,
      @NonNull TransAnimView transAnimView, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.momentReplyView = momentReplyView;
    this.transAnimView = transAnimView;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root exactly as given to the constructor.
    return rootView;
  }
}
