/*
 * Wraps a card view and its label TextView, and its static bind method builds the binding from a
 * view tree that already exists. bind looks the label up by ID under the given root and either
 * returns a binding or throws when the label is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;

public final class CardLabelBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView labelText;

  public CardLabelBinding(@NonNull MaterialCardView rootView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated item_group_send_message.
   */
  @NonNull
  public static CardLabelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error below,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast assumes the passed root is itself a MaterialCardView; a root of any other type
      // fails here with a ClassCastException instead of the missing-view error.
      return new CardLabelBinding((MaterialCardView) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
