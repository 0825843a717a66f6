/*
 * Holds final references to the views of one inflated layout so callers reach them as fields
 * instead of repeated id lookups. The constructor takes every view already resolved and stores
 * each exactly once, and getRoot, required by ViewBinding, returns the root passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_live_link_end layout, built by LiveLinkEndDialogFragment from the views it looks up.
 */
public final class LiveLinkEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout separate from rootView, and only rootView is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEndConnection;

  @NonNull
  public final TextView tvEndPk;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLinePk;

  /**
   * Arguments are matched by position and several share a type, so swapping two TextViews or the
   * two Views still compiles but binds the wrong widget.
   */
  public LiveLinkEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull AppCompatImageView ivDismiss,
      @NonNull TextView tvClear, @NonNull TextView tvEndConnection, @NonNull TextView tvEndPk,
      @NonNull View viewLine, @NonNull View viewLinePk) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivDismiss = ivDismiss;
    this.tvClear = tvClear;
    this.tvEndConnection = tvEndConnection;
    this.tvEndPk = tvEndPk;
    this.viewLine = viewLine;
    this.viewLinePk = viewLinePk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
