/*
 * Holds the views of a constraint layout root: an inner content layout, a close image, a
 * permissions view, a room info view and two text views. The constructor maps its arguments to
 * fields by position, not by name. The third argument therefore becomes ivClose, and the last two
 * become tvRoomBackpack and tvSubmit.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.widget.TalkFamilyPermissionsView;
import com.selvavo.app.ui.talk.widget.TalkRoomInfoView;

public final class TalkRoomInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TalkFamilyPermissionsView talkFamilyPermissionsView;

  @NonNull
  public final TalkRoomInfoView talkRoomInfoView;

  @NonNull
  public final TextView tvRoomBackpack;

  @NonNull
  public final TextView tvSubmit;

  public TalkRoomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView avatarImage, @NonNull TalkFamilyPermissionsView familyPermissionsView,
      @NonNull TalkRoomInfoView roomInfoView, @NonNull TextView nameText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.clContentView = content;
    this.ivClose = avatarImage;
    this.talkFamilyPermissionsView = familyPermissionsView;
    this.talkRoomInfoView = roomInfoView;
    this.tvRoomBackpack = nameText;
    this.tvSubmit = descriptionText;
  }

  /**
   * Returns the outer layout, not clContentView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
