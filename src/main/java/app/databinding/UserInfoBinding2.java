package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

/**
 * User row with avatar, nickname, sex view and two text fields under a ConstraintLayout root.
 */
public final class UserInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView head;

  @NonNull
  public final NicknameView nickname;

  @NonNull
  public final SexAgeView sex;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView txt;

  /**
   * time and txt share a type, so argument order alone keeps them apart.
   */
  public UserInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView head,
      @NonNull NicknameView nickname, @NonNull SexAgeView sex, @NonNull TextView time,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.head = head;
    this.nickname = nickname;
    this.sex = sex;
    this.time = time;
    this.txt = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
