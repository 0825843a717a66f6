/*
 * Holds the call menu's views as public final fields, filled once by the constructor and never
 * reassigned. The RelativeLayout root is returned through the ViewBinding interface. Callers reach
 * each child directly through its field instead of looking views up again, so each field must get
 * the view passed in its matching parameter slot.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.call.widget.CallReceiveGiftView;
import com.selvavo.app.ui.call.widget.CallTargetWalletView;
import com.selvavo.app.ui.call.widget.CallUserInfoView;
import com.selvavo.app.ui.call.widget.MessageCallView;

/**
 * Binding for the c_view_video_call_menu layout, built by VideoCallMenuView from the views it looks up.
 */
public final class VideoCallMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CallReceiveGiftView callReceiveGiftView;

  @NonNull
  public final CallTargetWalletView callTargetWalletView;

  @NonNull
  public final CallUserInfoView callUserInfoView;

  /**
   * cvFreeMsg and cvFreeTime are both MaterialCardViews, and only their order in the constructor
   * call keeps them apart.
   */
  @NonNull
  public final MaterialCardView cvFreeMsg;

  @NonNull
  public final MaterialCardView cvFreeTime;

  /**
   * The four ImageViews that follow, ivGift through ivSwitchCamera, share one type, so the
   * compiler cannot catch a mix-up among them.
   */
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final MessageCallView messageCallView;

  /**
   * Four TextViews in a row, tvCallMode through tvShowSexy, carry the same positional risk.
   */
  @NonNull
  public final TextView tvCallMode;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvFreeTime;

  @NonNull
  public final TextView tvShowSexy;

  @NonNull
  public final WebView webViewFree;

  /**
   * Sixteen arguments are matched by position only. A new view needs a field, a parameter and an
   * assignment, or the final field stays unset and the class fails to compile.
   */
  public VideoCallMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CallReceiveGiftView callReceiveGiftView,
      @NonNull CallTargetWalletView callTargetWalletView,
      @NonNull CallUserInfoView callUserInfoView, @NonNull MaterialCardView cvFreeMsg,
      @NonNull MaterialCardView cvFreeTime, @NonNull ImageView ivGift, @NonNull ImageView ivHangUp,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSwitchCamera,
      @NonNull MessageCallView messageCallView, @NonNull TextView tvCallMode,
      @NonNull TextView tvCallTime, @NonNull TextView tvFreeTime, @NonNull TextView tvShowSexy,
      @NonNull WebView webViewFree) {
    this.rootView = rootView;
    this.callReceiveGiftView = callReceiveGiftView;
    this.callTargetWalletView = callTargetWalletView;
    this.callUserInfoView = callUserInfoView;
    this.cvFreeMsg = cvFreeMsg;
    this.cvFreeTime = cvFreeTime;
    this.ivGift = ivGift;
    this.ivHangUp = ivHangUp;
    this.ivMessage = ivMessage;
    this.ivSwitchCamera = ivSwitchCamera;
    this.messageCallView = messageCallView;
    this.tvCallMode = tvCallMode;
    this.tvCallTime = tvCallTime;
    this.tvFreeTime = tvFreeTime;
    this.tvShowSexy = tvShowSexy;
    this.webViewFree = webViewFree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
