/*
 * Binds a linear layout root to its circular avatar image and a name label, and exposes each as a
 * final field for the code that fills this layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /**
   * Returns the linear layout itself, which is the view that gets attached to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
