/*
 * Groups one avatar, two TextViews and a LiveLinkUserActionBtnView under a ConstraintLayout,
 * giving typed access to each and returning the layout from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.widget.LiveLinkUserActionBtnView;
import com.selvavo.app.ui.widget.AvatarView;

public final class LinkUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LiveLinkUserActionBtnView actionButton;

  /**
   * nameText and statusText are both TextView and adjacent, so reversing them compiles; the
   * annotations do not stop null values from being stored.
   */
  public LinkUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull LiveLinkUserActionBtnView actionButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.statusText = statusText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
