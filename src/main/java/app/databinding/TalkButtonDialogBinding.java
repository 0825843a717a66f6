/*
 * Keeps final references to the views of a button dialog, covering two cards, a close icon, a
 * content column and two labels. The constructor stores each once, and getRoot returns the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the dialog_talk_buttom_fragment layout, built by TalkButtonDialogFragment from the views it looks up.
 */
public final class TalkButtonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cvButton and cvVideoAction are both MaterialCardViews and hold the two clickable cards, whose
   * labels sit in tvButton and tvVideoText.
   */
  @NonNull
  public final MaterialCardView cvButton;

  @NonNull
  public final MaterialCardView cvVideoAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvVideoText;

  /**
   * Both MaterialCardViews and both TextViews share types, so only this parameter order keeps each
   * card matched to its label.
   */
  public TalkButtonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvButton, @NonNull MaterialCardView cvVideoAction,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContentView, @NonNull TextView tvButton,
      @NonNull TextView tvVideoText) {
    this.rootView = rootView;
    this.cvButton = cvButton;
    this.cvVideoAction = cvVideoAction;
    this.ivClose = ivClose;
    this.llContentView = llContentView;
    this.tvButton = tvButton;
    this.tvVideoText = tvVideoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
