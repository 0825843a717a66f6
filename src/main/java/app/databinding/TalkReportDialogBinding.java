/*
 * Keeps final references to a report dialog's content panel, text input, two icons and three
 * labels under a ConstraintLayout root. The constructor stores each once, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_talk_report_fragment layout, built by TalkReportDialogFragment from the views it looks up.
 */
public final class TalkReportDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  /**
   * This field is an AppCompatEditText, which is the editable input for the report text, unlike
   * the read-only TextViews.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUserId;

  /**
   * clContentView shares the ConstraintLayout type with rootView, ivClose and ivFace are both
   * ImageViews, and three TextViews follow. All of them are tied to their fields only by this
   * order.
   */
  public TalkReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull AppCompatEditText etContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivFace, @NonNull TextView tvNickname,
      @NonNull TextView tvSubmit, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivFace = ivFace;
    this.tvNickname = tvNickname;
    this.tvSubmit = tvSubmit;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
