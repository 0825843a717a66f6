/*
 * Holds eight view references for one layout, including an SRecyclerView list, two image views and
 * a nested ConstraintLayout, all set once by the constructor. Callers use the public final fields
 * and get the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

/**
 * Binding for the activity_family_members layout, built by FamilyMembersActivity from the views it looks up.
 */
public final class ActivityFamilyMembersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * getRoot returns rootView, not this field, even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clFamilyMemberTitleData;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSettingSave;

  @NonNull
  public final SRecyclerView rvMembers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFamilyMember;

  @NonNull
  public final TextView tvWealthTitle;

  /**
   * ivSetting and ivSettingSave share a type, as do the two TextViews, so a swapped argument
   * compiles and binds the wrong view.
   */
  public ActivityFamilyMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFamilyMemberTitleData, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivSettingSave, @NonNull SRecyclerView rvMembers,
      @NonNull Toolbar toolbar, @NonNull TextView tvFamilyMember, @NonNull TextView tvWealthTitle) {
    this.rootView = rootView;
    this.clFamilyMemberTitleData = clFamilyMemberTitleData;
    this.ivSetting = ivSetting;
    this.ivSettingSave = ivSettingSave;
    this.rvMembers = rvMembers;
    this.toolbar = toolbar;
    this.tvFamilyMember = tvFamilyMember;
    this.tvWealthTitle = tvWealthTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
