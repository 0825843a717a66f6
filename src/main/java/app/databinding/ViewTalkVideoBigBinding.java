/*
 * Holds the large video tile's views as public final fields, set once by the constructor. getRoot
 * returns the ConstraintLayout root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.room.widget.SeatEmojiView;
import com.selvavo.app.ui.widget.MoneyView;

/**
 * Binding for the view_talk_video_big layout, built by TalkVideoBigView from the views it looks up.
 */
public final class ViewTalkVideoBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivCloseVideo, ivMicOff and ivVideoBg are three ImageViews in a row, so their constructor order
   * alone decides which field gets which view.
   */
  @NonNull
  public final ImageView ivCloseVideo;

  @NonNull
  public final ImageView ivMicOff;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final SeatEmojiView seatVideoEmojiView;

  @NonNull
  public final TextView tvNickname;

  /**
   * videoTexture is declared as a FrameLayout, so callers see only FrameLayout methods on it.
   */
  @NonNull
  public final FrameLayout videoTexture;

  /**
   * Eight arguments are matched by position, and only the three ImageViews can be swapped without
   * a compile error.
   */
  public ViewTalkVideoBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseVideo, @NonNull ImageView ivMicOff, @NonNull ImageView ivVideoBg,
      @NonNull MoneyView moneyView, @NonNull SeatEmojiView seatVideoEmojiView,
      @NonNull TextView tvNickname, @NonNull FrameLayout videoTexture) {
    this.rootView = rootView;
    this.ivCloseVideo = ivCloseVideo;
    this.ivMicOff = ivMicOff;
    this.ivVideoBg = ivVideoBg;
    this.moneyView = moneyView;
    this.seatVideoEmojiView = seatVideoEmojiView;
    this.tvNickname = tvNickname;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
