/*
 * Inflates one gift row, resolves its seven child views by id and wraps them in a binding whose
 * fields are final and set once. inflate is the entry point: it inflates the layout, optionally
 * attaches it, then checks each child in field order. The first id that resolves to nothing ends
 * the lookup with an exception naming that id. Callers then read the fields directly, and getRoot
 * returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

/**
 * Binding for the view_talk_gift_item layout; inflate looks up each child by id.
 */
public final class TalkGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivLv;

  @NonNull
  public final LinearLayout llGiftNum;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSendMsg;

  /**
   * Order is significant: the three ImageViews and the three TextViews can be swapped here without
   * a compile error.
   */
  public TalkGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFace,
      @NonNull ImageView ivGiftIcon, @NonNull ImageView ivLv, @NonNull LinearLayout llGiftNum,
      @NonNull TextView tvGiftNum, @NonNull TextView tvNickname, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.ivGiftIcon = ivGiftIcon;
    this.ivLv = ivLv;
    this.llGiftNum = llGiftNum;
    this.tvGiftNum = tvGiftNum;
    this.tvNickname = tvNickname;
    this.tvSendMsg = tvSendMsg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates view_talk_gift_item; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static TalkGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the row. Attaching is then done by hand below.
    View rootView = inflater.inflate(R.layout.view_talk_gift_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The row is added before any lookups, so it stays in parent even if a
    // later lookup throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the id currently being resolved, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block straight to the throw below,
    // skipping the remaining lookups. If all seven lookups succeed, the return inside the block
    // runs and the throw is never reached.
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_lv;
      ImageView ivLv = ViewBindings.findChildViewById(rootView, id);
      if (ivLv == null) {
        break missingId;
      }

      id = R.id.ll_gift_num;
      LinearLayout llGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (llGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TalkGiftItemBinding((ConstraintLayout) rootView,
          ivFace,
          ivGiftIcon,
          ivLv,
          llGiftNum,
          tvGiftNum,
          tvNickname,
          tvSendMsg);
    }
    // This turns the numeric id into its resource name for the message. For example, a missing
    // tv_nickname produces a message naming that id's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
