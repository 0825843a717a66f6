/*
 * Keeps final references to the views of a gift-sending panel: a progress widget, two SVGA
 * animation views and several text views. The constructor fills every field once, and getRoot
 * returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircularProgressView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the view_lucky_gift_send layout, built by LuckyGiftSendView from the views it looks up.
 */
public final class LuckyGiftSendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView comboProgressView;

  /**
   * ivCombo and ivWinAnim are both SVGAImageView from the svgaplayer library, so they can play
   * SVGA animations independently of each other.
   */
  @NonNull
  public final SVGAImageView ivCombo;

  @NonNull
  public final SVGAImageView ivWinAnim;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvNumLeft;

  @NonNull
  public final TextView tvSendCoin;

  @NonNull
  public final TextView tvWinCoin;

  @NonNull
  public final TextView tvWinRate;

  @NonNull
  public final View viewLine;

  /**
   * The two SVGAImageViews and the five TextViews share types, so their order must follow the
   * parameter list exactly; a swap compiles but binds the wrong view.
   */
  public LuckyGiftSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView comboProgressView, @NonNull SVGAImageView ivCombo,
      @NonNull SVGAImageView ivWinAnim, @NonNull TextView tvGiftNum, @NonNull TextView tvNumLeft,
      @NonNull TextView tvSendCoin, @NonNull TextView tvWinCoin, @NonNull TextView tvWinRate,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.comboProgressView = comboProgressView;
    this.ivCombo = ivCombo;
    this.ivWinAnim = ivWinAnim;
    this.tvGiftNum = tvGiftNum;
    this.tvNumLeft = tvNumLeft;
    this.tvSendCoin = tvSendCoin;
    this.tvWinCoin = tvWinCoin;
    this.tvWinRate = tvWinRate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Gives back the ConstraintLayout stored at construction.
    return rootView;
  }
}
