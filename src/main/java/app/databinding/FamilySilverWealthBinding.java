/*
 * Holds a ConstraintLayout root with one AppCompatImageView, one ProgressBar and four TextViews,
 * each stored once in a public final field by the constructor; getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_family_silver_wealth layout, built by FamilyDetailsSilverWealthView from the views it looks up.
 */
public final class FamilySilverWealthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFamilyLevel;

  /**
   * pbNumber is an android.widget.ProgressBar, whose setProgress clamps values to its own min and
   * max.
   */
  @NonNull
  public final ProgressBar pbNumber;

  @NonNull
  public final TextView tvFamilyLevel;

  @NonNull
  public final TextView tvFamilyNumber;

  @NonNull
  public final TextView tvSilverData;

  @NonNull
  public final TextView tvWealthValue;

  /**
   * Arguments map to fields by position; the four TextViews share a type, so a swap compiles
   * unnoticed.
   */
  public FamilySilverWealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFamilyLevel, @NonNull ProgressBar pbNumber,
      @NonNull TextView tvFamilyLevel, @NonNull TextView tvFamilyNumber,
      @NonNull TextView tvSilverData, @NonNull TextView tvWealthValue) {
    this.rootView = rootView;
    this.ivFamilyLevel = ivFamilyLevel;
    this.pbNumber = pbNumber;
    this.tvFamilyLevel = tvFamilyLevel;
    this.tvFamilyNumber = tvFamilyNumber;
    this.tvSilverData = tvSilverData;
    this.tvWealthValue = tvWealthValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same root instance on each call.
    return rootView;
  }
}
