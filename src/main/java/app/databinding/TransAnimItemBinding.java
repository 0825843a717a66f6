/*
 * Holds a LinearLayout root with a CircleImageView avatar, a TransAnimView and three TextViews,
 * each stored once by the constructor; getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.garden.widget.TransAnimView;

public final class TransAnimItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TransAnimView transAnim;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  /**
   * nameText, countText and statusText are all TextView and are matched by position, so a swapped
   * call compiles but points each field at the wrong view.
   */
  public TransAnimItemBinding(@NonNull LinearLayout rootLayout, @NonNull CircleImageView avatar,
      @NonNull TransAnimView transAnim, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.transAnim = transAnim;
    this.nameText = nameText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
