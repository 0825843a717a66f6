/*
 * Holds typed references to the views of one barrage row: a ConstraintLayout root with an avatar,
 * a user view, a linear container, a text-animation view and a text view. The constructor only
 * stores the six references it is given and does no lookup, so callers must pass views from the
 * matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageUserView;
import com.selvavo.app.ui.live.widget.TextTransAnimView;
import com.selvavo.app.ui.widget.AvatarView;

public final class BarrageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BarrageUserView barrageUser;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextTransAnimView transAnim;

  @NonNull
  public final TextView text;

  public BarrageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull BarrageUserView barrageUser, @NonNull LinearLayout container,
      @NonNull TextTransAnimView transAnim, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrageUser = barrageUser;
    this.container = container;
    this.transAnim = transAnim;
    this.text = text;
  }

  /**
   * Returns the ConstraintLayout typed as View, which is what the ViewBinding interface exposes.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
