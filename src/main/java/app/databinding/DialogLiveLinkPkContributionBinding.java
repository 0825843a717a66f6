/*
 * Inflates one layout and turns it into a holder of sixteen typed references: a ConstraintLayout
 * root and fifteen children. inflate builds the view tree and adds it to a parent when asked. It
 * then resolves each child by resource id in a fixed order. The first id that yields null ends the
 * search with a NullPointerException naming it. If every child is found, all views go to the
 * constructor and stay in final fields, and getRoot returns the root for the caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

/**
 * Binding for the dialog_live_link_pk_contribution layout; inflate looks up each child by id.
 */
public final class DialogLiveLinkPkContributionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AvatarView avatarViewMy;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ConstraintLayout clMyInfo;

  /**
   * A ConstraintLayout Group sets the visibility of the widgets it references. It is still looked
   * up like any other child and must be present in the layout.
   */
  @NonNull
  public final Group groupRankOne;

  @NonNull
  public final ImageView ivAvatarFarm;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContribution;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContributeNumber;

  @NonNull
  public final TextView tvMyContribute;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are the root followed by the field names in alphabetical order, which is also the
   * order inflate resolves them. The six TextViews sit together at the end, where a swap would
   * compile.
   */
  public DialogLiveLinkPkContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AvatarView avatarViewMy,
      @NonNull ConstraintLayout clContentView, @NonNull ConstraintLayout clMyInfo,
      @NonNull Group groupRankOne, @NonNull ImageView ivAvatarFarm, @NonNull LinearLayout llEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvContribution,
      @NonNull TextView tvConfirm, @NonNull TextView tvContributeNumber,
      @NonNull TextView tvMyContribute, @NonNull TextView tvMyName, @NonNull TextView tvMyRank,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarViewMy = avatarViewMy;
    this.clContentView = clContentView;
    this.clMyInfo = clMyInfo;
    this.groupRankOne = groupRankOne;
    this.ivAvatarFarm = ivAvatarFarm;
    this.llEmpty = llEmpty;
    this.progressBar = progressBar;
    this.rvContribution = rvContribution;
    this.tvConfirm = tvConfirm;
    this.tvContributeNumber = tvContributeNumber;
    this.tvMyContribute = tvMyContribute;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates dialog_live_link_pk_contribution; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static DialogLiveLinkPkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater generate layout params for the root from that parent.
    // attachToRoot false makes the call return the inflated root rather than the parent, and the
    // binding needs that root as its own reference.
    View rootView = inflater.inflate(R.layout.dialog_live_link_pk_contribution, parent, false);
    // The tree is attached by hand after inflating. A true flag needs a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Set before every lookup, so after a break out of the labeled block it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // when the id is absent or the root is not a ViewGroup.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_my;
      AvatarView avatarViewMy = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewMy == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.cl_my_info;
      ConstraintLayout clMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMyInfo == null) {
        break missingId;
      }

      id = R.id.group_rank_one;
      Group groupRankOne = ViewBindings.findChildViewById(rootView, id);
      if (groupRankOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_farm;
      ImageView ivAvatarFarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFarm == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_contribution;
      RecyclerView rvContribution = ViewBindings.findChildViewById(rootView, id);
      if (rvContribution == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_contribute_number;
      TextView tvContributeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_contribute;
      TextView tvMyContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvMyContribute == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout; otherwise ClassCastException is thrown, possibly after the tree was
      // already added to parent.
      return new DialogLiveLinkPkContributionBinding((ConstraintLayout) rootView,
          avatarView,
          avatarViewMy,
          clContentView,
          clMyInfo,
          groupRankOne,
          ivAvatarFarm,
          llEmpty,
          progressBar,
          rvContribution,
          tvConfirm,
          tvContributeNumber,
          tvMyContribute,
          tvMyName,
          tvMyRank,
          tvName);
    }
    // Only the first id that is not found is reported. For example, if avatarView and
    // avatar_view_my exist but cl_content_view does not, the message carries the full resource
    // name of cl_content_view and the remaining twelve ids are never checked. A tree already added
    // to parent stays attached when this throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
