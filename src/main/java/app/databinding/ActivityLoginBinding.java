/*
 * Holds the root ConstraintLayout, three TextViews and a VideoView player in public final fields
 * set once by the constructor, and getRoot returns the root for display.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for the activity_login layout, built by LoginActivity from the views it looks up.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvRegister;

  /**
   * videoView holds a player view from the doikki videoplayer library. Nothing in this class
   * starts, pauses or releases it, so its lifecycle stays with the caller.
   */
  @NonNull
  public final VideoView videoView;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAgreement,
      @NonNull TextView tvLoginAccount, @NonNull TextView tvRegister,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvLoginAccount = tvLoginAccount;
    this.tvRegister = tvRegister;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
