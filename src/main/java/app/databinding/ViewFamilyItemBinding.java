/*
 * Holds one family item's views as public final fields, assigned once in the constructor. getRoot
 * returns the ConstraintLayout root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.family.widget.FamilyInfoDataView;

/**
 * Binding for the view_family_item layout, built by FamilyItemView from the views it looks up.
 */
public final class ViewFamilyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyInfoDataView familyInfoDataView;

  /**
   * AppCompatImageView extends ImageView, so the level view would also fit the ivFamilyAvatar
   * slot, but a plain ImageView cannot be passed for ivAvatarLevel.
   */
  @NonNull
  public final AppCompatImageView ivAvatarLevel;

  @NonNull
  public final ImageView ivFamilyAvatar;

  @NonNull
  public final TextView tvFamilyName;

  public ViewFamilyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyInfoDataView familyInfoDataView, @NonNull AppCompatImageView ivAvatarLevel,
      @NonNull ImageView ivFamilyAvatar, @NonNull TextView tvFamilyName) {
    this.rootView = rootView;
    this.familyInfoDataView = familyInfoDataView;
    this.ivAvatarLevel = ivAvatarLevel;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.tvFamilyName = tvFamilyName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
