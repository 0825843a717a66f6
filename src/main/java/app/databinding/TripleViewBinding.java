/*
 * Inflates the view_family_details_exclusive layout and binds three plain View children, first,
 * second and third, under a ConstraintLayout root. inflate builds the tree and adds it to parent
 * when asked. It then checks the three IDs in order, returning a binding when all exist and
 * throwing with the first missing ID otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class TripleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  public TripleViewBinding(@NonNull ConstraintLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates view_family_details_exclusive; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static TripleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand afterwards keeps the parent's layout
    // params while leaving attachment up to the flag.
    View rootView = inflater.inflate(R.layout.view_family_details_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // On a failed lookup, break exits the block with id naming that view, and the code below
    // builds the error message from it.
    missingId: {
      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // All three children were found, so the root is cast and stored.
      return new TripleViewBinding((ConstraintLayout) rootView, first, second, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
