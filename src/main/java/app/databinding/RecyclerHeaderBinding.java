/*
 * Inflates item_evaluate and binds its content layout, a label RecyclerView and two text views.
 * Lookups run in a fixed order inside a labeled block. The first absent child stops the chain and
 * is named in the thrown NullPointerException; otherwise the binding is built around the inflated
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  @NonNull
  public final TextView tvEvaState;

  @NonNull
  public final TextView tvTime;

  public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout content,
                               @NonNull RecyclerView recyclerViewLabel, @NonNull TextView tvEvaState,
                               @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerViewLabel = recyclerViewLabel;
    this.tvEvaState = tvEvaState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_evaluate; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static RecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a true attachToParent needs a non-null parent for addView.
    View rootView = inflater.inflate(R.layout.item_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // A break skips the return and falls to the error path; id then names the missing child, for
    // example R.id.tv_eva_state when the label list exists but the state text does not.
    missingId: {
      // content is a child ConstraintLayout found by ID and is distinct from the root, since
      // findChildViewById searches the root's descendants.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_view_label;
      RecyclerView recyclerViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      id = R.id.tv_eva_state;
      TextView tvEvaState = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout.
      return new RecyclerHeaderBinding((ConstraintLayout) rootView,
          content,
          recyclerViewLabel,
          tvEvaState,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
