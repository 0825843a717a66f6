/*
 * Keeps final references to an ImageView, a CircleImageView stored as ivFace, a second ImageView
 * stored as ivFinish and a NicknameView, all under a RelativeLayout root. getRoot returns the
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class NicknameAvatarBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final NicknameView nicknameView;

  /**
   * The two ImageView parameters are told apart only by position: the first becomes imageView and
   * the second becomes ivFinish.
   */
  public NicknameAvatarBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull CircleImageView ivFace,
      @NonNull ImageView ivFinish, @NonNull NicknameView nicknameView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivFace = ivFace;
    this.ivFinish = ivFinish;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
