/*
 * Binds a ConstraintLayout row made of an AvatarView, a NicknameView, a SexAgeView and two
 * TextViews. inflate builds the row from item_talk_viewer and finds the five children by ID in a
 * fixed order. It either returns a filled binding or throws an error naming the first child it
 * could not find. The constructor can also be called directly with views that were built
 * elsewhere.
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

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;
import com.umanch.andzdq.R;

public final class UserInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRoomRole;

  public UserInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull NicknameView nicknameView, @NonNull SexAgeView sexAgeView, @NonNull TextView tvRank,
      @NonNull TextView tvRoomRole) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.tvRank = tvRank;
    this.tvRoomRole = tvRoomRole;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_talk_viewer; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the row layout params from parent, while
    // inflate still returns the row itself rather than parent.
    View rootView = inflater.inflate(R.layout.item_talk_viewer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // row is added before any child lookup, so it stays in parent even if a lookup fails and
    // inflate then throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // The order here is avatarView, nicknameView, sexAgeView, tv_rank, then tv_room_role. If, say,
    // the first two exist but sexAgeView does not, id is left as sexAgeView's ID when the break
    // leaves the block, and the error names that view.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_room_role;
      TextView tvRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRole == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed, and the cast requires the layout root
      // to be a ConstraintLayout.
      return new UserInfoBinding2((ConstraintLayout) rootView,
          avatarView,
          nicknameView,
          sexAgeView,
          tvRank,
          tvRoomRole);
    }
    // getResourceName turns the stored id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
