/*
 * Builds its own binding: inflate parses the layout, finds each of the ten required children by id
 * and passes them, with the root, to the constructor. Lookups run in field order. The first child
 * not found stops the search and raises a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;

/**
 * Binding for the activity_transfer layout; inflate looks up each child by id.
 */
public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvConfirm;

  @NonNull
  public final AppCompatEditText etCoin;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final TextView tvLeastRule;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  public ActivityTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvConfirm, @NonNull AppCompatEditText etCoin,
      @NonNull ImageView ivFace, @NonNull ImageView ivRecord, @NonNull Toolbar toolbar,
      @NonNull TextView tvAll, @NonNull TextView tvCoinBalance, @NonNull TextView tvLeastRule,
      @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.cvConfirm = cvConfirm;
    this.etCoin = etCoin;
    this.ivFace = ivFace;
    this.ivRecord = ivRecord;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvCoinBalance = tvCoinBalance;
    this.tvLeastRule = tvLeastRule;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_transfer with no parent, for setContentView.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is the layout's own root, and its XML layout_ attributes are not
    // applied as LayoutParams until it is attached.
    View rootView = inflater.inflate(R.layout.activity_transfer, null, false);
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.cv_confirm;
      // findChildViewById searches below the root, skipping the root itself, and returns null when
      // no view has the id. Its generic result is cast on assignment, so a view of another class
      // throws ClassCastException.
      MaterialCardView cvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirm == null) {
        break missingId;
      }

      // Setting id before each lookup is what makes the error name the right view, and dropping
      // one assignment would report the previous id instead.
      id = R.id.et_coin;
      AppCompatEditText etCoin = ViewBindings.findChildViewById(rootView, id);
      if (etCoin == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      TextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_least_rule;
      TextView tvLeastRule = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastRule == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, so any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityTransferBinding((ConstraintLayout) rootView,
          cvConfirm,
          etCoin,
          ivFace,
          ivRecord,
          toolbar,
          tvAll,
          tvCoinBalance,
          tvLeastRule,
          tvNickname,
          tvUserId);
    }
    // getResourceName turns the numeric id into its full resource name, so an absent tv_all is
    // reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate declares no throws clause, and a missing view
    // surfaces at the call site as a crash unless it is caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
