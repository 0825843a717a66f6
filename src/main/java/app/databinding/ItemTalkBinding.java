/*
 * Holds the views of a talk room row: a root ConstraintLayout, an animated face view, two images,
 * a LinearLayout, a TalkRoomUserListView, six text views and a UserLabelView. All thirteen
 * references are final and set once through the constructor. This class has no inflate method, so
 * the caller must find each view before building it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.widget.TalkRoomUserListView;
import com.selvavo.app.ui.widget.SVGAAssetView;
import com.selvavo.app.ui.widget.UserLabelView;

/**
 * Binding for the item_talk_list layout, built by TalkAdapter from the views it looks up.
 */
public final class ItemTalkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAAssetView ivFaceAnim;

  @NonNull
  public final AppCompatImageView ivLevelTag;

  @NonNull
  public final ImageView ivRoomBg;

  /**
   * A LinearLayout inside the root, bound apart from the tvFamily text view.
   */
  @NonNull
  public final LinearLayout llFamilyTag;

  @NonNull
  public final TalkRoomUserListView talkRoomUserListView;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMyRoom;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final UserLabelView userLabelView;

  /**
   * Assigns the thirteen arguments in order without null checks; six share the TextView type, so
   * passing them in the wrong order would go unnoticed here.
   */
  public ItemTalkBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAAssetView ivFaceAnim,
      @NonNull AppCompatImageView ivLevelTag, @NonNull ImageView ivRoomBg,
      @NonNull LinearLayout llFamilyTag, @NonNull TalkRoomUserListView talkRoomUserListView,
      @NonNull TextView tvFamily, @NonNull TextView tvLanguage, @NonNull TextView tvMyRoom,
      @NonNull TextView tvNickname, @NonNull TextView tvNum, @NonNull TextView tvRoomTitle,
      @NonNull UserLabelView userLabelView) {
    this.rootView = rootView;
    this.ivFaceAnim = ivFaceAnim;
    this.ivLevelTag = ivLevelTag;
    this.ivRoomBg = ivRoomBg;
    this.llFamilyTag = llFamilyTag;
    this.talkRoomUserListView = talkRoomUserListView;
    this.tvFamily = tvFamily;
    this.tvLanguage = tvLanguage;
    this.tvMyRoom = tvMyRoom;
    this.tvNickname = tvNickname;
    this.tvNum = tvNum;
    this.tvRoomTitle = tvRoomTitle;
    this.userLabelView = userLabelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root object that was passed in.
    return rootView;
  }
}
