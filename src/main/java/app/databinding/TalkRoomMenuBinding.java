/*
 * Keeps final references to six menu icons under a ConstraintLayout root, each set once by the
 * constructor. getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_talk_room_menu layout, built by TalkRoomMenuView from the views it looks up.
 */
public final class TalkRoomMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivVoice;

  /**
   * All six icons are ImageViews, so the order emoji, game, gift, message, mic, voice is the only
   * thing binding each field; a swap compiles silently.
   */
  public TalkRoomMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivGame, @NonNull ImageView ivGift, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMic, @NonNull ImageView ivVoice) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.ivGame = ivGame;
    this.ivGift = ivGift;
    this.ivMessage = ivMessage;
    this.ivMic = ivMic;
    this.ivVoice = ivVoice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
