/*
 * Holds direct references to the views of one layout, so callers read them as fields instead of
 * looking them up. The root ConstraintLayout, a review widget and three text views are passed in
 * once through the constructor and never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.widget.AnchorApplyReviewView;

public final class AnchorReviewBinding implements ViewBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AnchorApplyReviewView reviewView;

  public AnchorReviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AnchorApplyReviewView reviewView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootLayout = rootLayout;
    this.reviewView = reviewView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the same ConstraintLayout given first to the constructor, so this is the view to add
    // to a parent or set as content.
    return rootLayout;
  }

}
