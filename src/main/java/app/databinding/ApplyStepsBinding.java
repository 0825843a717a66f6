/*
 * Keeps typed references to a multi-step form screen: six step views from stepOne to stepSix, a
 * buttons row, a toolbar and a checkable text view, all under one ConstraintLayout root. Callers
 * create it through the constructor with views they already hold and then reach each step directly
 * through the public final fields. getRoot returns the root for attaching to a window or parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.apply.widget.ApplyStepFiveView;
import com.selvavo.app.ui.apply.widget.ApplyStepFourView;
import com.selvavo.app.ui.apply.widget.ApplyStepOneView;
import com.selvavo.app.ui.apply.widget.ApplyStepSixView;
import com.selvavo.app.ui.apply.widget.ApplyStepThreeView;
import com.selvavo.app.ui.apply.widget.ApplyStepTwoView;

public final class ApplyStepsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ApplyStepFiveView stepFive;

  @NonNull
  public final ApplyStepFourView stepFour;

  @NonNull
  public final ApplyStepOneView stepOne;

  @NonNull
  public final ApplyStepSixView stepSix;

  @NonNull
  public final ApplyStepThreeView stepThree;

  @NonNull
  public final ApplyStepTwoView stepTwo;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView check;

  /**
   * Steps are taken in the order five, four, one, six, three, two rather than by number. Because
   * each step has its own view class, passing them in numeric order fails to compile instead of
   * silently swapping fields.
   */
  public ApplyStepsBinding(@NonNull ConstraintLayout root,
      @NonNull ApplyStepFiveView stepFive, @NonNull ApplyStepFourView stepFour,
      @NonNull ApplyStepOneView stepOne, @NonNull ApplyStepSixView stepSix,
      @NonNull ApplyStepThreeView stepThree, @NonNull ApplyStepTwoView stepTwo,
      @NonNull LinearLayout buttons, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView check) {
    this.root = root;
    this.stepFive = stepFive;
    this.stepFour = stepFour;
    this.stepOne = stepOne;
    this.stepSix = stepSix;
    this.stepThree = stepThree;
    this.stepTwo = stepTwo;
    this.buttons = buttons;
    this.toolbar = toolbar;
    this.check = check;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
