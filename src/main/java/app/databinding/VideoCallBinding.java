/*
 * Gathers the widgets of a video call screen under one ConstraintLayout. These are views for
 * answering, waiting and incoming calls, an incoming message view, a countdown, a gift animation,
 * a call menu, a face view and a render view. The constructor takes all ten references once, and
 * each is exposed as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.AnswerCallVideoView;
import com.selvavo.app.ui.call.widget.GiftAnimView;
import com.selvavo.app.ui.call.widget.IncomeCountdownView;
import com.selvavo.app.ui.call.widget.IncomingCallView;
import com.selvavo.app.ui.call.widget.IncomingImView;
import com.selvavo.app.ui.call.widget.VideoCallMenuView;
import com.selvavo.app.ui.call.widget.VideoFaceView;
import com.selvavo.app.ui.call.widget.VideoRenderView;
import com.selvavo.app.ui.call.widget.WaitCallVideoView;

public final class VideoCallBinding implements ViewBinding {

  @NonNull
  public final AnswerCallVideoView answerView;

  @NonNull
  public final GiftAnimView giftAnimView;

  @NonNull
  public final IncomeCountdownView incomeCountdownView;

  @NonNull
  public final IncomingCallView incomingCallView;

  @NonNull
  public final IncomingImView incomingImView;

  @NonNull
  public final VideoCallMenuView callMenuView;

  @NonNull
  public final VideoFaceView faceView;

  @NonNull
  public final VideoRenderView renderView;

  @NonNull
  public final WaitCallVideoView waitView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * After the root, the order is answerView, giftAnimView, incomeCountdownView, incomingCallView,
   * incomingImView, callMenuView, faceView, renderView, waitView. All nine types differ, so a
   * misordered argument fails to compile.
   */
  public VideoCallBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AnswerCallVideoView answerView, @NonNull GiftAnimView giftAnimView,
      @NonNull IncomeCountdownView incomeCountdownView,
      @NonNull IncomingCallView incomingCallView, @NonNull IncomingImView incomingImView,
      @NonNull VideoCallMenuView callMenuView, @NonNull VideoFaceView faceView,
      @NonNull VideoRenderView renderView, @NonNull WaitCallVideoView waitView) {
    this.rootLayout = rootLayout;
    this.answerView = answerView;
    this.giftAnimView = giftAnimView;
    this.incomeCountdownView = incomeCountdownView;
    this.incomingCallView = incomingCallView;
    this.incomingImView = incomingImView;
    this.callMenuView = callMenuView;
    this.faceView = faceView;
    this.renderView = renderView;
    this.waitView = waitView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout, the first constructor argument, rather than any of the call widgets.
    return rootLayout;
  }

}
