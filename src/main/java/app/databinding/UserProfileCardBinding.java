/*
 * Inflates item_viewer_admin and binds an avatar, a MaterialCardView, a nickname view, a
 * SexAgeView and a role text. inflate inflates detached and adds the row to parent if asked. It
 * then resolves the five children in a fixed order and throws a NullPointerException naming the
 * first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;
import com.umanch.andzdq.R;

public final class UserProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialCardView cvRemove;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView tvRoomRole;

  public UserProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
                                @NonNull MaterialCardView cvRemove, @NonNull NicknameView nicknameView,
                                @NonNull SexAgeView sexAgeView, @NonNull TextView tvRoomRole) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cvRemove = cvRemove;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.tvRoomRole = tvRoomRole;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_viewer_admin; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static UserProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; with attachToParent true the row is
    // added explicitly, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_viewer_admin, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id first, so a break leaves it on the failed child; if cv_remove is absent
    // the search stops there with id equal to R.id.cv_remove, and the nickname, sex-age and role
    // lookups never run.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cv_remove;
      // findChildViewById is generic, so a view of another type under this ID fails with
      // ClassCastException when the result is assigned to a MaterialCardView.
      MaterialCardView cvRemove = ViewBindings.findChildViewById(rootView, id);
      if (cvRemove == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      NicknameView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.sexAgeView;
      SexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.tv_room_role;
      TextView tvRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRole == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; each found child is then passed in field order.
      return new UserProfileCardBinding((ConstraintLayout) rootView,
          avatarView,
          cvRemove,
          nicknameView,
          sexAgeView,
          tvRoomRole);
    }
    // The message carries the full resource name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
