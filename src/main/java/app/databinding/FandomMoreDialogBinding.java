/*
 * Checks that an inflated layout contains four expected children and packages them, with the root,
 * into a holder whose fields cannot be reassigned. bind looks the ids up one at a time inside a
 * labeled block. A miss breaks out with id still holding the failing id, which becomes a resource
 * name in the exception. When all four are found, the constructor runs and the holder is returned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

/**
 * Binding for the dialog_fandom_more layout; bind looks up each child by id.
 */
public final class FandomMoreDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnOne;

  @NonNull
  public final TextView btnTwo;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout contentView;

  public FandomMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOne,
      @NonNull TextView btnTwo, @NonNull TextView cancel, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.cancel = cancel;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated dialog_fandom_more.
   */
  @NonNull
  public static FandomMoreDialogBinding bind(@NonNull View rootView) {
    // Declared before the block so its last value survives a break and names the missing view.
    int id;
    missingId: {
      id = R.id.btn_one;
      // Searches only the views under rootView, and returns null on a miss instead of throwing.
      TextView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_two;
      TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FandomMoreDialogBinding((LinearLayout) rootView,
          btnOne,
          btnTwo,
          cancel,
          contentView);
    }
    // getResourceName gives the full package:type/entry form, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
