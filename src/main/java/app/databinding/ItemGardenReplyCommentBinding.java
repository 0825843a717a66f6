/*
 * Builds and holds the views of a garden reply row: a root ConstraintLayout with an avatar image,
 * a TransAnimView and three text views. The static inflate method creates the layout and finds
 * each child in a fixed order. It passes them to the constructor only when all five are present. A
 * missing child stops it with an exception naming that child's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.umanch.andzdq.R;

/**
 * Binding for the item_garden_reply_comment layout; inflate looks up each child by id.
 */
public final class ItemGardenReplyCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final TransAnimView transAnimView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  public ItemGardenReplyCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivFace, @NonNull TransAnimView transAnimView,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.transAnimView = transAnimView;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_garden_reply_comment; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ItemGardenReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout parameters suited to parent
    // while leaving the add under caller control.
    View rootView = inflater.inflate(R.layout.item_garden_reply_comment, parent, false);
    // The add happens before the lookups, so a missing child still leaves the row attached to
    // parent; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Updated before each lookup so the error path knows which id failed.
    int id;
    // A break from any check below skips the return and falls through to the exception.
    missingId: {
      id = R.id.iv_face;
      // Yields null if no view under the root has this id; a view of a different class makes the
      // assignment throw ClassCastException.
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.transAnimView;
      TransAnimView transAnimView = ViewBindings.findChildViewById(rootView, id);
      if (transAnimView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemGardenReplyCommentBinding((ConstraintLayout) rootView,
          ivFace,
          transAnimView,
          tvContent,
          tvNickname,
          tvTime);
    }
    // Example: with iv_face, transAnimView and tv_content present but tv_nickname absent, id is
    // R.id.tv_nickname and the message names the tv_nickname entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
