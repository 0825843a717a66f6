/*
 * Inflates a layout and binds its ConstraintLayout root with seven children, one of them a plain
 * View. inflate creates the tree and adds it to the given parent when asked. It then looks up each
 * child by id in alphabetical order of field name. An id that is not found aborts with a
 * NullPointerException naming it. A complete set goes to the constructor and stays in final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

/**
 * Binding for the dialog_live_set_wish layout; inflate looks up each child by id.
 */
public final class DialogLiveSetWishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectItem;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectPrice;

  /**
   * Typed as a plain View, so the lookup accepts any view carrying that id. Callers get only View
   * methods on it.
   */
  @NonNull
  public final View viewBottom;

  public DialogLiveSetWishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectItem, @NonNull LinearLayout llContentView,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectPrice, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivSelectItem = ivSelectItem;
    this.llContentView = llContentView;
    this.tvConfirm = tvConfirm;
    this.tvSelectPrice = tvSelectPrice;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates dialog_live_set_wish; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static DialogLiveSetWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. attachToRoot
    // is false so the call returns the inflated root, which is attached separately below when
    // requested.
    View rootView = inflater.inflate(R.layout.dialog_live_set_wish, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Rewritten before every lookup; whichever id is current at a break is the one reported.
    int id;
    missingId: {
      id = R.id.et_content;
      // The found view is returned under the declared type. If the id belongs to a view of another
      // type, the mismatch surfaces as ClassCastException at this assignment.
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_item;
      ImageView ivSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectItem == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_price;
      TextView tvSelectPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPrice == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. It also
      // runs after any attachment to parent has already happened.
      return new DialogLiveSetWishBinding((ConstraintLayout) rootView,
          etContent,
          ivBack,
          ivSelectItem,
          llContentView,
          tvConfirm,
          tvSelectPrice,
          viewBottom);
    }
    // For example, if et_content, iv_back and iv_select_item resolve but ll_content_view does not,
    // the exception names ll_content_view. The last three lookups are skipped, and a tree already
    // added to parent stays attached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
