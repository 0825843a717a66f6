package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

/**
 * Binding for an avatar and a nickname under a LinearLayout root. getRoot returns that
 * LinearLayout, which is what callers attach.
 */
public final class AvatarNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final NicknameView nickname;

  public AvatarNicknameBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
                               @NonNull NicknameView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
