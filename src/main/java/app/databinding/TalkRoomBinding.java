/*
 * Binds a relative layout root to four custom widgets, a call view, a message view, an input view
 * and a room view, storing each in a final field. The object does no lookups or wiring of its own:
 * the constructor stores its arguments, and getRoot returns the relative layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.room.widget.TalkCallView;
import com.selvavo.app.ui.talk.room.widget.TalkImMessageView;
import com.selvavo.app.ui.talk.room.widget.TalkRoomView;
import com.selvavo.app.ui.talk.widget.TalkInputView;

public final class TalkRoomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TalkCallView callView;

  @NonNull
  public final TalkImMessageView imMessageView;

  @NonNull
  public final TalkInputView inputView;

  @NonNull
  public final TalkRoomView roomView;

  public TalkRoomBinding(@NonNull RelativeLayout rootView, @NonNull TalkCallView callView,
      @NonNull TalkImMessageView imMessageView, @NonNull TalkInputView inputView,
      @NonNull TalkRoomView roomView) {
    this.rootView = rootView;
    this.callView = callView;
    this.imMessageView = imMessageView;
    this.inputView = inputView;
    this.roomView = roomView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
