/*
 * Holds a ConstraintLayout root with three ImageViews and five TextViews, all set once through the
 * constructor and exposed as public final fields; getRoot returns the root widened to View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_talk_rejoin_fragment layout, built by TalkReJoinDialogFragment from the views it looks up.
 */
public final class DialogTalkRejoinFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivLv;

  @NonNull
  public final ImageView ivRoomBg;

  @NonNull
  public final TextView tvBackRoom;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRoomTitle;

  /**
   * ImageView and TextView parameters come in runs of the same type, so an argument put in the
   * wrong slot still compiles and silently binds the wrong view.
   */
  public DialogTalkRejoinFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFace, @NonNull ImageView ivLv, @NonNull ImageView ivRoomBg,
      @NonNull TextView tvBackRoom, @NonNull TextView tvLanguage, @NonNull TextView tvLeave,
      @NonNull TextView tvNum, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.ivLv = ivLv;
    this.ivRoomBg = ivRoomBg;
    this.tvBackRoom = tvBackRoom;
    this.tvLanguage = tvLanguage;
    this.tvLeave = tvLeave;
    this.tvNum = tvNum;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the instance passed to the constructor, never a copy.
    return rootView;
  }
}
