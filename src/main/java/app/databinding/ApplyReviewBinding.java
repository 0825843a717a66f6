/*
 * Keeps a ConstraintLayout root and four TextViews as final fields, all supplied at once through
 * the constructor. getRoot exposes the root, and the fields give direct access to the children.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_apply_review_fragment layout, built by ApplyReviewDialogFragment from the views it looks up.
 */
public final class ApplyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReason;

  /**
   * Arguments are kept as passed, and nothing checks them for null. The four TextView parameters
   * share one type, so their order must match the fields they feed.
   */
  public ApplyReviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNote,
      @NonNull TextView tvNoteMsg, @NonNull TextView tvOk, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.tvNoteMsg = tvNoteMsg;
    this.tvOk = tvOk;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
