/*
 * Holds a LinearLayout root and five TextViews in public final fields, all set once by the
 * constructor, and returns the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_anchor_apply_review layout, built by AnchorApplyReviewView from the views it looks up.
 */
public final class AnchorApplyReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agentText;

  @NonNull
  public final TextView lisaText;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView reviewMsg1Text;

  @NonNull
  public final TextView userNoText;

  /**
   * Every parameter after the root is a TextView, so the compiler cannot catch arguments given in
   * the wrong order, and position alone decides which field each lands in.
   */
  public AnchorApplyReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView agentText,
      @NonNull TextView lisaText, @NonNull TextView passwordText, @NonNull TextView reviewMsg1Text,
      @NonNull TextView userNoText) {
    this.rootView = rootView;
    this.agentText = agentText;
    this.lisaText = lisaText;
    this.passwordText = passwordText;
    this.reviewMsg1Text = reviewMsg1Text;
    this.userNoText = userNoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
