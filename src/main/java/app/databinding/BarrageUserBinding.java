/*
 * Keeps typed references to one barrage message row: two AvatarView fields, a BarrageUserView, and
 * name, message and time text views under a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageUserView;
import com.selvavo.app.ui.widget.AvatarView;

public final class BarrageUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BarrageUserView barrage;

  @NonNull
  public final AvatarView secondAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  /**
   * avatar and secondAvatar share one type, as do name, message and time, so the compiler cannot
   * catch a swap among them; only the argument order decides which field gets which view.
   */
  public BarrageUserBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull BarrageUserView barrage, @NonNull AvatarView secondAvatar, @NonNull TextView name,
      @NonNull TextView message, @NonNull TextView time) {
    this.root = root;
    this.avatar = avatar;
    this.barrage = barrage;
    this.secondAvatar = secondAvatar;
    this.name = name;
    this.message = message;
    this.time = time;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
