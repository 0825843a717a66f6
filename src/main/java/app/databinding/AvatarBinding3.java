/*
 * Holds direct references to the views of one layout whose root is a ConstraintLayout: an
 * AvatarView and two AppCompatImageViews. The class has no inflate or bind method, so callers
 * construct it with views they have already found, and getRoot hands back the root container.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  public AvatarBinding3(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
