/*
 * Stores two ConstraintLayouts (the root and contentView), an AppCompatImageView, an AvatarView, a
 * LinearLayout and three TextViews in public final fields; the constructor assigns each once and
 * getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * Binding for the dialog_fandom_create layout, built by FandomCreateDialogFragment from the views it looks up.
 */
public final class FandomCreateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentView has the same type as rootView but is a separate field, so changing one through
   * this class does not touch the other.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView dismissView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout levelSelectView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView levelText;

  public FandomCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView dismissView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout levelSelectView,
      @NonNull TextView createButton, @NonNull TextView nameView, @NonNull TextView levelText) {
    // No null checks run; the @NonNull marks are for static analysis only.
    this.rootView = rootView;
    this.contentView = contentView;
    this.dismissView = dismissView;
    this.avatarView = avatarView;
    this.levelSelectView = levelSelectView;
    this.createButton = createButton;
    this.nameView = nameView;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
