/*
 * Binds one recent-chat row used for sharing: a ConstraintLayout root with a face image, a select
 * icon, a NicknameView, a SexAgeView, and time and user name texts. The static inflate method
 * inflates the row layout, finds each required child by id in a fixed order, and builds the
 * binding from the six children it keeps; if any child is absent it throws instead of returning a
 * partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.SexAgeView;

public final class ShareRecentChatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  public ShareRecentChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView faceImage, @NonNull ImageView selectIcon,
      @NonNull NicknameView nicknameView, @NonNull SexAgeView sexAgeView,
      @NonNull TextView timeText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.faceImage = faceImage;
    this.selectIcon = selectIcon;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.timeText = timeText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRecentChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the parent's LayoutParams apply to the row's
    // root while leaving it to the caller to add the view to that parent.
    View rootView = inflater.inflate(R.layout.item_share_recent_chat, parent, false);
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      // The card is checked for presence like every other child, so a layout without cv_face
      // throws here before the face image is looked up.
      id = R.id.cv_face;
      MaterialCardView cvFace = ViewBindings.findChildViewById(rootView, id);
      if (cvFace == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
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

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the inflated root is a
      // ConstraintLayout.
      return new ShareRecentChatItemBinding((ConstraintLayout) rootView, faceImage, selectIcon,
          nicknameView, sexAgeView, timeText, userNameText);
    }
    // getResourceName turns the failing id into its package:type/name form, so the exception names
    // the missing child, for example the tv_time id when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
