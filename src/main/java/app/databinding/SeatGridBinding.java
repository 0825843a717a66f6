/*
 * Keeps typed references to one seat cell: two image views, a MoneyView, mic volume and emoji
 * views, a TalkVoiceSeatView, a name text and a FrameLayout container under a ConstraintLayout
 * root.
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
import com.selvavo.app.ui.talk.room.widget.SeatMicVolumeView;
import com.selvavo.app.ui.talk.room.widget.TalkVoiceSeatView;
import com.selvavo.app.ui.widget.MoneyView;

public final class SeatGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final ImageView ivVideoState;

  @NonNull
  public final MoneyView money;

  @NonNull
  public final SeatMicVolumeView micVolume;

  @NonNull
  public final SeatEmojiView emoji;

  @NonNull
  public final TalkVoiceSeatView voiceSeat;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout container;

  /**
   * The avatar argument is stored in ivVideoBg and badge in ivVideoState. Both are ImageView, so
   * swapping them compiles, and only argument order keeps the right image in each field.
   */
  public SeatGridBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
      @NonNull ImageView badge, @NonNull MoneyView money,
      @NonNull SeatMicVolumeView micVolume, @NonNull SeatEmojiView emoji,
      @NonNull TalkVoiceSeatView voiceSeat, @NonNull TextView nameText,
      @NonNull FrameLayout container) {
    this.root = root;
    this.ivVideoBg = avatar;
    this.ivVideoState = badge;
    this.money = money;
    this.micVolume = micVolume;
    this.emoji = emoji;
    this.voiceSeat = voiceSeat;
    this.nameText = nameText;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
