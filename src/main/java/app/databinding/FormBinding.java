/*
 * Binds the dialog_live_set_goal layout: inflate creates the tree, finds eight child views by ID
 * in a fixed order, and either returns a binding holding them or throws naming the first ID it
 * could not find. The constructor only assigns fields, so every view must already be located
 * before it runs. The fields cover a content container, two edit texts, back, minus and add
 * images, a confirm text and a bottom view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etGoalNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoalMinus;

  @NonNull
  public final ImageView ivGoalAdd;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameters are positional and do not follow field order: the text view comes before the
   * divider, and the three images map to ivBack, ivGoalMinus and ivGoalAdd in that order.
   */
  public FormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText firstEditText,
      @NonNull AppCompatEditText secondEditText, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull TextView textView, @NonNull View divider) {
    this.rootView = rootView;
    this.clContentView = contentLayout;
    this.etContent = firstEditText;
    this.etGoalNumber = secondEditText;
    this.ivBack = firstImageView;
    this.ivGoalMinus = secondImageView;
    this.ivGoalAdd = thirdImageView;
    this.tvConfirm = textView;
    this.viewBottom = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates dialog_live_set_goal; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params for that parent,
    // while the result stays the dialog root rather than the parent.
    View rootView = inflater.inflate(R.layout.dialog_live_set_goal, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id is declared outside the labeled block so that after any break it still holds the ID that
    // failed, which the exception message reports.
    int id;
    // Each lookup either yields a view or breaks out, so reaching the return means all eight were
    // found. Example: if iv_goal_minus is absent, the first four lookups succeed, id is
    // R.id.iv_goal_minus, and the break skips the rest.
    missingId: {
      id = R.id.cl_content_view;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.et_goal_number;
      AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.iv_goal_minus;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.iv_goal_add;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FormBinding((ConstraintLayout) rootView,
          contentLayout,
          firstEditText,
          secondEditText,
          firstImageView,
          secondImageView,
          thirdImageView,
          textView,
          divider);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the
    // NullPointerException names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
