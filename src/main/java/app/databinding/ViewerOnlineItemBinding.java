/*
 * Binds one item row: an avatar, an admin-setting card, a right-side frame, a remove-admin icon,
 * nickname and sex-and-age views, and rank and room role texts under a ConstraintLayout root. The
 * static inflate method inflates the row layout and checks eleven children by id in a fixed order;
 * it keeps eight of them in fields and throws, naming the first one absent, when any is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ViewerOnlineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialCardView setAdminCard;

  /**
   * Holds the view found under fl_right_view; the constructor receives it as rightViewFrame and
   * stores it under this name.
   */
  @NonNull
  public final FrameLayout giftFrame;

  @NonNull
  public final ImageView removeAdminIcon;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView roomRoleText;

  public ViewerOnlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull MaterialCardView setAdminCard,
      @NonNull FrameLayout rightViewFrame, @NonNull ImageView removeAdminIcon,
      @NonNull NicknameView nicknameView, @NonNull SexAgeView sexAgeView,
      @NonNull TextView rankText, @NonNull TextView roomRoleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.setAdminCard = setAdminCard;
    this.giftFrame = rightViewFrame;
    this.removeAdminIcon = removeAdminIcon;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.rankText = rankText;
    this.roomRoleText = roomRoleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the parent, if given, only supplies LayoutParams for the row's
    // root, and the caller adds the row itself.
    View rootView = inflater.inflate(R.layout.item_viewer_online, parent, false);
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      // avatarFrameView is required only as a presence check; a layout without it fails here,
      // before avatarView is searched.
      id = R.id.avatarFrameView;
      AvatarFrameView avatarFrameView = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cv_set_admin;
      MaterialCardView setAdminCard = ViewBindings.findChildViewById(rootView, id);
      if (setAdminCard == null) {
        break missingId;
      }

      // fl_face_view, and ll_right_label further down, are checked in the same way but not stored,
      // so removing either from the layout makes inflate throw.
      id = R.id.fl_face_view;
      FrameLayout flFaceView = ViewBindings.findChildViewById(rootView, id);
      if (flFaceView == null) {
        break missingId;
      }

      id = R.id.fl_right_view;
      FrameLayout rightViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightViewFrame == null) {
        break missingId;
      }

      id = R.id.iv_remove_admin;
      ImageView removeAdminIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeAdminIcon == null) {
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

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_room_role;
      TextView roomRoleText = ViewBindings.findChildViewById(rootView, id);
      if (roomRoleText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups passed; the three views checked only for presence are
      // not passed on, and the cast requires a ConstraintLayout root.
      return new ViewerOnlineItemBinding((ConstraintLayout) rootView, avatarView, setAdminCard,
          rightViewFrame, removeAdminIcon, nicknameView, sexAgeView, rankText, roomRoleText);
    }
    // For example, if tv_rank is missing, the block is left with id set to R.id.tv_rank, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
