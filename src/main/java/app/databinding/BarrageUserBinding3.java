/*
 * Keeps typed references to a layout whose ConstraintLayout root holds an AvatarView, a
 * BarrageUserView, a LinearLayout and a TextView, so callers reach each child without repeated
 * lookups. It has no factory method: the views are found elsewhere and passed in, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageUserView;
import com.selvavo.app.ui.widget.AvatarView;

public final class BarrageUserBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BarrageUserView barrageUser;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  public BarrageUserBinding3(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull BarrageUserView barrageUser, @NonNull LinearLayout container,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrageUser = barrageUser;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
