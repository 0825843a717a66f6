/*
 * Keeps typed references to an avatar, a RecyclerView and two TextViews inside a ConstraintLayout,
 * and returns that layout from getRoot so callers can attach or show it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RecyclerView recyclerAvatar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvNum;

  public AvatarListBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull RecyclerView recyclerAvatar, @NonNull TextView tvChat,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.recyclerAvatar = recyclerAvatar;
    this.tvChat = tvChat;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
