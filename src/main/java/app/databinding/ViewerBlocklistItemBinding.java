/*
 * Inflates a row of the viewer blocklist and checks that its required child views exist before
 * building a binding. Lookups run in a fixed order inside a labeled block, and the first missing
 * view breaks out to a NullPointerException naming its ID. Three views are only checked for
 * presence, so the binding exposes the root, the avatar, the remove card, the nickname, the
 * sex-age view and the role text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;

public final class ViewerBlocklistItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialCardView removeCard;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView roleText;

  public ViewerBlocklistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull MaterialCardView removeCard,
      @NonNull NicknameView nicknameView, @NonNull SexAgeView sexAgeView,
      @NonNull TextView roleText) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.removeCard = removeCard;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewerBlocklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the row is not added to parent; parent only supplies layout
    // parameters, and the caller attaches the row itself.
    View rootView = inflater.inflate(R.layout.item_viewer_blocklist, parent, false);
    int id;
    // Leaving this block early means a required child view is missing.
    missingId: {
      id = R.id.avatarFrameView;
      // The frame view is required for the binding to be built but is not passed to the
      // constructor.
      AvatarFrameView avatarFrameView = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cv_remove;
      MaterialCardView removeCard = ViewBindings.findChildViewById(rootView, id);
      if (removeCard == null) {
        break missingId;
      }

      id = R.id.fl_face_view;
      // Like the frame view above, this container and the label layout below are only checked, not
      // stored.
      FrameLayout flFaceView = ViewBindings.findChildViewById(rootView, id);
      if (flFaceView == null) {
        break missingId;
      }

      id = R.id.ll_right_label;
      LinearLayout llRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (llRightLabel == null) {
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
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new ViewerBlocklistItemBinding((ConstraintLayout) rootView, avatarView, removeCard,
          nicknameView, sexAgeView, roleText);
    }
    // Reached only by a break; for example, if everything through the nickname is found but the
    // sex-age view is not, id holds R.id.sexAgeView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
