/*
 * Holds a commission rank row's root ConstraintLayout, avatar and four text views in final fields
 * that are set once. There is no inflate method, so the caller must find all six views and pass
 * them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the item_share_commission_rank layout, built by ShareCommissionRankAdapter from the views it looks up.
 */
public final class ItemShareCommissionRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView moneyData;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView userId;

  /**
   * Copies each reference into its field without checks; the caller is responsible for passing the
   * right view into each slot, since four of them share the TextView type.
   */
  public ItemShareCommissionRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull TextView moneyData, @NonNull TextView nickname,
      @NonNull TextView rank, @NonNull TextView userId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.moneyData = moneyData;
    this.nickname = nickname;
    this.rank = rank;
    this.userId = userId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given at construction.
    return rootView;
  }
}
