/*
 * Keeps a ConstraintLayout root, two AppCompatImageViews and five TextViews for one list row in
 * public final fields; the constructor assigns each once and getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the item_family_list layout, built by FamilyListAdapter from the views it looks up.
 */
public final class FamilyListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final AppCompatImageView levelView;

  @NonNull
  public final TextView experienceView;

  @NonNull
  public final TextView introductionView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView joinView;

  @NonNull
  public final TextView numberView;

  /**
   * Parameters of one type sit next to each other, so their order must match the field each view
   * is meant for; nothing here checks that, or checks for null.
   */
  public FamilyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarView, @NonNull AppCompatImageView levelView,
      @NonNull TextView experienceView, @NonNull TextView introductionView,
      @NonNull TextView nameView, @NonNull TextView joinView, @NonNull TextView numberView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.experienceView = experienceView;
    this.introductionView = introductionView;
    this.nameView = nameView;
    this.joinView = joinView;
    this.numberView = numberView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Widens the root to View for the ViewBinding interface.
    return rootView;
  }
}
