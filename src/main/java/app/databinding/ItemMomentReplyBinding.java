/*
 * Inflates the moment reply row layout and binds its root ConstraintLayout, an avatar, a
 * TransAnimView and four text views. The static inflate method creates the tree, optionally adds
 * it to the parent, and then looks up six children in a fixed order. If all six are found, it
 * passes them to the constructor. Otherwise it throws, naming the first id it could not find.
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

import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

/**
 * Binding for the item_moment_reply layout; inflate looks up each child by id.
 */
public final class ItemMomentReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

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
   * Assigns fields only; inflate calls it once all six children are found.
   */
  public ItemMomentReplyBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull TransAnimView transAnimView, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.transAnimView = transAnimView;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_moment_reply; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ItemMomentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root layout parameters matched to parent
    // without adding it yet.
    View rootView = inflater.inflate(R.layout.item_moment_reply, parent, false);
    // Because the add comes first, a later missing child leaves the row already in parent when
    // inflate throws; a null parent with attachToParent true fails on this line.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Reassigned before each lookup, so after a failed lookup it still names the view that was not
    // found.
    int id;
    // Any failed null check breaks here to the error path; the return inside is reached only with
    // all six views found.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById returns null if no view under the root has this id; a view of a
      // different class makes the cast to AvatarView throw.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemMomentReplyBinding((ConstraintLayout) rootView,
          avatarView,
          transAnimView,
          tvContent,
          tvNickname,
          tvReply,
          tvTime);
    }
    // Example: if avatarView through tv_nickname are found but tv_reply is not, id is
    // R.id.tv_reply and getResourceName returns a package:id/tv_reply name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // tv_time is not checked in that case, because lookups stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
