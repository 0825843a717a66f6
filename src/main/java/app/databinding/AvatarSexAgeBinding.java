/*
 * Holds direct references to the views of one avatar row: a root ConstraintLayout, an avatar, a
 * nested info ConstraintLayout, a tag LinearLayout, a sex-and-age view and two text views. Callers
 * build it with all seven views and then read the public final fields instead of searching the
 * view tree again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

public final class AvatarSexAgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subText;

  public AvatarSexAgeBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout tagLayout,
      @NonNull SexAgeView sexAgeView, @NonNull TextView nameText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.sexAgeView = sexAgeView;
    this.nameText = nameText;
    this.subText = subText;
  }

  /**
   * Satisfies the ViewBinding contract by returning the ConstraintLayout passed as rootView, so
   * whoever attaches this row uses that same object.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
