/*
 * Inflates one row layout and confirms that each of its thirteen required children exists before
 * handing back a holder of them. inflate builds the view tree without attaching it and optionally
 * adds it to parent. It then looks up each id in a fixed order inside a labeled block. The first
 * miss breaks out, and the still-set id becomes a resource name in a NullPointerException. When
 * every lookup succeeds, the constructor receives the root and the thirteen views, and getRoot
 * later returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.CircleImageView;
import com.ixteren.wang.expandabletextview.ExpandableTextView;
import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.umanch.andzdq.R;

/**
 * Binding for the item_girl_garden layout; inflate looks up each child by id.
 */
public final class GirlGardenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llImageView;

  @NonNull
  public final RecyclerView recyclerViewTag;

  @NonNull
  public final TransAnimView transAnimView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final AppCompatCheckedTextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final WebView webView;

  public GirlGardenBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivFace,
      @NonNull ImageView ivMore, @NonNull LinearLayout llImageView,
      @NonNull RecyclerView recyclerViewTag, @NonNull TransAnimView transAnimView,
      @NonNull TextView tvComment, @NonNull ExpandableTextView tvContent,
      @NonNull AppCompatCheckedTextView tvLike, @NonNull TextView tvNickname,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUserId,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.ivMore = ivMore;
    this.llImageView = llImageView;
    this.recyclerViewTag = recyclerViewTag;
    this.transAnimView = transAnimView;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_girl_garden; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static GirlGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view yet; a null parent leaves the root without parent-derived layout
    // params.
    View rootView = inflater.inflate(R.layout.item_girl_garden, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the add happens before the lookups, so a missing child still leaves the row attached when
    // the exception is thrown.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Declared outside the block so the id of the failed lookup is still readable after a break.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several ids are absent only the first one checked
      // is reported.
      id = R.id.iv_face;
      // findChildViewById searches only rootView's descendants and returns null on a miss rather
      // than throwing, which lets each step break out.
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_image_view;
      LinearLayout llImageView = ViewBindings.findChildViewById(rootView, id);
      if (llImageView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTag;
      RecyclerView recyclerViewTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.transAnimView;
      TransAnimView transAnimView = ViewBindings.findChildViewById(rootView, id);
      if (transAnimView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Typed as ExpandableTextView; if the view with this id is of another class, the generic
      // assignment throws ClassCastException here rather than yielding null.
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatCheckedTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; getting past it means all thirteen children were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the inflated layout must have that root type or a
      // ClassCastException is thrown.
      return new GirlGardenBinding((ConstraintLayout) rootView,
          ivFace,
          ivMore,
          llImageView,
          recyclerViewTag,
          transAnimView,
          tvComment,
          tvContent,
          tvLike,
          tvNickname,
          tvTime,
          tvTitle,
          tvUserId,
          webView);
    }
    // Converts the numeric id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
