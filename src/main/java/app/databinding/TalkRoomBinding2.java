/*
 * Gathers a ConstraintLayout root and eighteen child views into public final fields: one
 * ImageView, one TextView and sixteen widgets of custom types. Screen code can then reach each
 * view directly instead of searching the hierarchy. The constructor copies every argument into the
 * field with the same name, and getRoot returns the root for the ViewBinding contract. The binding
 * holds no state beyond these references and performs no lookups, so every child must be found
 * before construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.room.widget.CarJoinAnimView;
import com.selvavo.app.ui.talk.room.widget.TalkGameView;
import com.selvavo.app.ui.talk.room.widget.TalkGiftAnimView;
import com.selvavo.app.ui.talk.room.widget.TalkGiftView;
import com.selvavo.app.ui.talk.room.widget.TalkMessageView;
import com.selvavo.app.ui.talk.room.widget.TalkRoomHeadView;
import com.selvavo.app.ui.talk.room.widget.TalkRoomLockView;
import com.selvavo.app.ui.talk.room.widget.TalkRoomMenuView;
import com.selvavo.app.ui.talk.room.widget.TalkRoomMusicView;
import com.selvavo.app.ui.talk.room.widget.TalkRoomSeatView;
import com.selvavo.app.ui.talk.task.TalkTaskView;
import com.selvavo.app.ui.talk.widget.GameLargeWinView;
import com.selvavo.app.ui.talk.widget.LiveBannerView;
import com.selvavo.app.ui.talk.widget.LuckyGiftView;
import com.selvavo.app.ui.talk.widget.RoomJoinView;
import com.selvavo.app.ui.talk.widget.WebHalfScreenView;

public final class TalkRoomBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CarJoinAnimView carJoinAnimView;

  @NonNull
  public final GameLargeWinView gameLargeWinView;

  /**
   * ivRoomBg and tvContribute are the only two children typed from the standard Android widget
   * set; the rest use custom view classes.
   */
  @NonNull
  public final ImageView ivRoomBg;

  @NonNull
  public final LiveBannerView liveBannerView;

  @NonNull
  public final LuckyGiftView luckyGiftView;

  @NonNull
  public final RoomJoinView roomJoinView;

  @NonNull
  public final TalkGameView talkGameView;

  @NonNull
  public final TalkGiftAnimView talkGiftAnimView;

  @NonNull
  public final TalkGiftView talkGiftView;

  @NonNull
  public final TalkMessageView talkMessageView;

  @NonNull
  public final TalkRoomHeadView talkRoomHeadView;

  @NonNull
  public final TalkRoomLockView talkRoomLockView;

  @NonNull
  public final TalkRoomMenuView talkRoomMenuView;

  @NonNull
  public final TalkRoomMusicView talkRoomMusicView;

  @NonNull
  public final TalkRoomSeatView talkRoomSeatView;

  @NonNull
  public final TalkTaskView talkTaskView;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final WebHalfScreenView webHalfScreenView;

  /**
   * Argument order matches field declaration order, from carJoinAnimView first to
   * webHalfScreenView last. Each argument lands in the field of the same name, so adding a child
   * means adding a field, a parameter and an assignment together.
   */
  public TalkRoomBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CarJoinAnimView carJoinAnimView, @NonNull GameLargeWinView gameLargeWinView,
      @NonNull ImageView ivRoomBg, @NonNull LiveBannerView liveBannerView,
      @NonNull LuckyGiftView luckyGiftView, @NonNull RoomJoinView roomJoinView,
      @NonNull TalkGameView talkGameView, @NonNull TalkGiftAnimView talkGiftAnimView,
      @NonNull TalkGiftView talkGiftView, @NonNull TalkMessageView talkMessageView,
      @NonNull TalkRoomHeadView talkRoomHeadView, @NonNull TalkRoomLockView talkRoomLockView,
      @NonNull TalkRoomMenuView talkRoomMenuView, @NonNull TalkRoomMusicView talkRoomMusicView,
      @NonNull TalkRoomSeatView talkRoomSeatView, @NonNull TalkTaskView talkTaskView,
      @NonNull TextView tvContribute, @NonNull WebHalfScreenView webHalfScreenView) {
    // Each field is written exactly once here and, being final, cannot be rebound later.
    this.rootView = rootView;
    this.carJoinAnimView = carJoinAnimView;
    this.gameLargeWinView = gameLargeWinView;
    this.ivRoomBg = ivRoomBg;
    this.liveBannerView = liveBannerView;
    this.luckyGiftView = luckyGiftView;
    this.roomJoinView = roomJoinView;
    this.talkGameView = talkGameView;
    this.talkGiftAnimView = talkGiftAnimView;
    this.talkGiftView = talkGiftView;
    this.talkMessageView = talkMessageView;
    this.talkRoomHeadView = talkRoomHeadView;
    this.talkRoomLockView = talkRoomLockView;
    this.talkRoomMenuView = talkRoomMenuView;
    this.talkRoomMusicView = talkRoomMusicView;
    this.talkRoomSeatView = talkRoomSeatView;
    this.talkTaskView = talkTaskView;
    this.tvContribute = tvContribute;
    this.webHalfScreenView = webHalfScreenView;
  }

  /**
   * Returns the ConstraintLayout as a View so the caller can set it as content or add it to a
   * parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
