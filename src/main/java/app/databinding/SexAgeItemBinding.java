/*
 * Holds one ConstraintLayout-rooted item with an AvatarView, an AppCompatImageView, a SexAgeView
 * and a name TextView. The constructor fills each final field, and getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

public final class SexAgeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final SexAgeView sexAge;

  @NonNull
  public final TextView nameText;

  /**
   * The binding only stores the views it is given and sets no text or image on them, so their
   * content comes from later calls by its user.
   */
  public SexAgeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView badge, @NonNull SexAgeView sexAge, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.badge = badge;
    this.sexAge = sexAge;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
