/*
 * Inflates the garden comment row layout and binds its root ConstraintLayout and eight required
 * children, including a nested RecyclerView, into final fields. The static inflate method creates
 * the view tree, adds it to the parent if asked, then looks up each child in a fixed order. If
 * every lookup succeeds it passes the views to the constructor, and the first missing id ends the
 * work with an exception. The public constructor can also build a binding directly from views the
 * caller already holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.umanch.andzdq.R;

/**
 * Binding for the item_garden_comment layout; inflate looks up each child by id.
 */
public final class ItemGardenCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TransAnimView transAnimView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only assigns fields; inflate calls it after every required view has been found.
   */
  public ItemGardenCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivFace, @NonNull RecyclerView recyclerView,
      @NonNull TransAnimView transAnimView, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvReplyComment, @NonNull TextView tvTime,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.recyclerView = recyclerView;
    this.transAnimView = transAnimView;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReplyComment = tvReplyComment;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_garden_comment; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ItemGardenCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout parameters from
    // parent without adding the new view to it; the add, if wanted, is done separately below.
    View rootView = inflater.inflate(R.layout.item_garden_comment, parent, false);
    // This runs before any child lookup, so if a required view is then missing, the row is already
    // inside parent when the exception is thrown; a null parent with attachToParent true fails
    // here on addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Always holds the id of the lookup in progress, so after a break it still names the view that
    // could not be found.
    int id;
    // Any failed lookup leaves this block at once for the error path below; only when all eight
    // views are found is the return inside it reached.
    missingId: {
      id = R.id.iv_face;
      // findChildViewById returns null when no view under the root has this id; the result is cast
      // to the declared type, so a view of another class would raise ClassCastException instead.
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_reply_comment;
      TextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new ItemGardenCommentBinding((ConstraintLayout) rootView,
          ivFace,
          recyclerView,
          transAnimView,
          tvContent,
          tvNickname,
          tvReplyComment,
          tvTime,
          tvTotal);
    }
    // Example: if iv_face, recyclerView and transAnimView are found but tv_content is not, id is
    // R.id.tv_content and getResourceName returns a name in the package:id/tv_content form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so only one missing view is reported even if several later
    // ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
