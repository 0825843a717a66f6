/*
 * Holds final references to a RelativeLayout root and its five children: background and icon
 * images, an AvatarView, a NicknameView and a status TextView. Nothing here inflates or looks up
 * views. The constructor receives every view ready-made, and getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;

public final class CallUserBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AvatarView head;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final TextView status;

  public CallUserBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull AvatarView head, @NonNull ImageView icon, @NonNull NicknameView nickname,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.background = background;
    this.head = head;
    this.icon = icon;
    this.nickname = nickname;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
