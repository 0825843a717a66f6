/*
 * Collects a ConstraintLayout root and seven children into final fields so code can reach them
 * directly: a FrameLayout, two ImageViews, a RoomUserListView and three TextViews. getRoot returns
 * the root, and no view lookup happens in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.RoomUserListView;

public final class RoomUserListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RoomUserListView userListView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  /**
   * Same-typed arguments are positional: avatarImage comes before badgeImage, and nameText,
   * countText and statusText follow in that order. Swapping two of them compiles yet binds the
   * wrong views.
   */
  public RoomUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull RoomUserListView userListView,
      @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.userListView = userListView;
    this.nameText = nameText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
