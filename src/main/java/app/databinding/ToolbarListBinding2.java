/*
 * Holds an SRecyclerView, an AppCompat Toolbar, an AppCompatCheckedTextView and a TextView under a
 * ConstraintLayout root, and builds itself through inflate. inflate looks up each child by ID in a
 * fixed order and builds the binding only when all four are found; otherwise it throws and names
 * the first ID that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.umanch.andzdq.R;

public final class ToolbarListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  @NonNull
  public final TextView title;

  public ToolbarListBinding2(@NonNull ConstraintLayout rootView, @NonNull SRecyclerView recycler,
      @NonNull Toolbar toolbar, @NonNull AppCompatCheckedTextView checkedText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.checkedText = checkedText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_group_member; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; a non-null parent
    // still supplies layout parameters.
    View rootView = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the view is added before the
      // lookups, so it stays in parent if a later lookup fails.
      parent.addView(rootView);
    }
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
    // holding the missing one for the error message.
    missingId: {
      id = R.id.recycler;
      SRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.checked_text;
      AppCompatCheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ToolbarListBinding2((ConstraintLayout) rootView,
          recycler,
          toolbar,
          checkedText,
          title);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/title, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
