/*
 * Wraps a MaterialCardView and its RecyclerView child. bind finds the list by ID inside a view
 * that already exists and builds the binding, or throws if the list is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public CardListBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view_gift_choose_num.
   */
  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and jump to one shared error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a MaterialCardView; any other root fails with
      // ClassCastException.
      return new CardListBinding((MaterialCardView) rootView, recyclerView);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
