/*
 * Inflates the host row layout and binds fifteen views: the root ConstraintLayout, a nested
 * ConstraintLayout, a card, two images, a RecyclerView, an avatar, a SexAgeView and seven text
 * views. The static inflate method creates the tree, adds it to the parent if asked, then looks up
 * each child by id in a fixed order. When all fourteen lookups succeed it calls the constructor
 * with them. The first id that cannot be found stops it with an exception naming that id. The
 * constructor can also be called directly with views already in hand.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;
import com.umanch.andzdq.R;

/**
 * Binding for the item_host layout; inflate looks up each child by id.
 */
public final class ItemHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * A ConstraintLayout nested inside the root; views placed inside it are still found from the
   * root, since each lookup searches the whole subtree under the root.
   */
  @NonNull
  public final ConstraintLayout clClubView;

  @NonNull
  public final MaterialCardView cvState;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivOnline;

  /**
   * Only the RecyclerView reference is bound here; no adapter or layout manager is set on it in
   * this class.
   */
  @NonNull
  public final RecyclerView recyclerViewClubAvatar;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView tvAnchorNumber;

  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final TextView tvClubState;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only assigns the fifteen arguments; the field order matches the order inflate finds and passes
   * them.
   */
  public ItemHostBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout clClubView, @NonNull MaterialCardView cvState,
      @NonNull ImageView ivChat, @NonNull ImageView ivOnline,
      @NonNull RecyclerView recyclerViewClubAvatar, @NonNull SexAgeView sexAgeView,
      @NonNull TextView tvAnchorNumber, @NonNull TextView tvClubName, @NonNull TextView tvClubState,
      @NonNull TextView tvCountry, @NonNull TextView tvLang, @NonNull TextView tvNickname,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clClubView = clClubView;
    this.cvState = cvState;
    this.ivChat = ivChat;
    this.ivOnline = ivOnline;
    this.recyclerViewClubAvatar = recyclerViewClubAvatar;
    this.sexAgeView = sexAgeView;
    this.tvAnchorNumber = tvAnchorNumber;
    this.tvClubName = tvClubName;
    this.tvClubState = tvClubState;
    this.tvCountry = tvCountry;
    this.tvLang = tvLang;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_host; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ItemHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from
    // parent; any add to parent is done just below.
    View rootView = inflater.inflate(R.layout.item_host, parent, false);
    // This add precedes every lookup, so when a child is missing the row has already joined parent
    // before the exception is thrown; a null parent here fails on addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Tracks the id of the lookup in progress so the error message can name the first one that
    // failed.
    int id;
    // Each null check breaks to the code after this block; the constructor call is reached only
    // when none of the fourteen checks fails.
    missingId: {
      id = R.id.avatarView;
      // Returns null when no view under the root carries this id; a found view of the wrong class
      // fails the implicit cast with ClassCastException.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_club_view;
      ConstraintLayout clClubView = ViewBindings.findChildViewById(rootView, id);
      if (clClubView == null) {
        break missingId;
      }

      id = R.id.cv_state;
      MaterialCardView cvState = ViewBindings.findChildViewById(rootView, id);
      if (cvState == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      // Ids are resolved only within this row's tree, so ids with the same name in other layouts
      // do not interfere.
      id = R.id.recycler_view_club_avatar;
      RecyclerView recyclerViewClubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClubAvatar == null) {
        break missingId;
      }

      id = R.id.sexAgeView;
      SexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_number;
      TextView tvAnchorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorNumber == null) {
        break missingId;
      }

      id = R.id.tv_club_name;
      TextView tvClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.tv_club_state;
      TextView tvClubState = ViewBindings.findChildViewById(rootView, id);
      if (tvClubState == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; otherwise this cast throws.
      return new ItemHostBinding((ConstraintLayout) rootView,
          avatarView,
          clClubView,
          cvState,
          ivChat,
          ivOnline,
          recyclerViewClubAvatar,
          sexAgeView,
          tvAnchorNumber,
          tvClubName,
          tvClubState,
          tvCountry,
          tvLang,
          tvNickname,
          tvNumber);
    }
    // Example: if avatarView and cl_club_view are found but cv_state is not, id is R.id.cv_state
    // and the message carries its name in the package:id/cv_state form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
