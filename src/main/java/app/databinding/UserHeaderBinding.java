/*
 * Holds the views of a user header: a ConstraintLayout root with an avatar, a label container, a
 * toolbar, three texts and two checkable texts. The caller builds them and passes them in, and
 * getRoot returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class UserHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * checkedTextA and checkedTextB share a type, so only their constructor position tells them
   * apart; swapping the last two arguments swaps the fields.
   */
  @NonNull
  public final AppCompatCheckedTextView checkedTextA;

  @NonNull
  public final AppCompatCheckedTextView checkedTextB;

  public UserHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout labelLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull AppCompatCheckedTextView checkedTextA,
      @NonNull AppCompatCheckedTextView checkedTextB) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.labelLayout = labelLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.checkedTextA = checkedTextA;
    this.checkedTextB = checkedTextB;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
