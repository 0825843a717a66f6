/*
 * Carries a ConstraintLayout root plus the closeButton ImageView, two LinearLayout containers and
 * two TextViews, each fixed at construction in a public final field; getRoot exposes the root as a
 * plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dialog_prohibited_fragment layout, built by DialogProhibitedFragment from the views it looks up.
 */
public final class DialogProhibitedFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView reasonText;

  public DialogProhibitedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout commentLayout,
      @NonNull LinearLayout reasonLayout, @NonNull TextView commentText,
      @NonNull TextView reasonText) {
    // Fields take the arguments in order with no null checks, so views of the wrong role but the
    // right type are not detected here.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentLayout = commentLayout;
    this.reasonLayout = reasonLayout;
    this.commentText = commentText;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Callers needing ConstraintLayout methods read rootView directly, since this return widens it
    // to View.
    return rootView;
  }
}
