/*
 * Bundles a LinearLayout root, two more LinearLayouts, a ProgressBar and five TextViews into
 * public final fields set once in the constructor; getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_update_fragment layout, built by DialogUpdateFragment from the views it looks up.
 */
public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDownView;

  @NonNull
  public final LinearLayout llMenuView;

  /**
   * progressBar is a plain android.widget.ProgressBar, so an int passed to its setProgress is
   * clamped by the widget to its own min-to-max range.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  public DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDownView,
      @NonNull LinearLayout llMenuView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    // Arguments are stored without null checks, despite the @NonNull marks.
    this.rootView = rootView;
    this.llDownView = llDownView;
    this.llMenuView = llMenuView;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same object as rootView on each call.
    return rootView;
  }
}
